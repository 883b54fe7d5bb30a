/*
 * Base fragment that inflates a layout chosen by the subclass and runs overridable hooks in a
 * fixed order. onCreate calls registeredEventBus and then getIntentData before calling the
 * superclass. onActivityCreated marks the fragment as prepared and then calls initInject,
 * initView, initData, lazyLoad and bindEventListener, in that order. setUserVisibleHint also calls
 * lazyLoad, so onLazyLoad runs once, on the first call that finds the fragment both visible and
 * prepared. f searches the root view saved in onCreateView, so it only works after that view has
 * been inflated.
 */
package com.pelnono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

/**
 * Des  # Fragment 基类
 *
 */
abstract class BaseFragment : Fragment() {

    /**
     * 是否准备完成
     */
    private var isPrepared = false
    /**
     * 是否已经懒加载完毕
     */
    private var isLazyLoaded = false

    /**
     * fragment 根布局
     */
    private lateinit var fragmentRootView: View

    /***************************抽象方法*************************************/
    /**
     * 布局 id
     */
    abstract fun getLayoutId(): Int

    /***************************普通方法*************************************/

    /**
     * 获取intent数据，如果有的话（从上一个页面而来）
     */
    open fun getIntentData(){}

    /**
     * 注册evenBus
     */
    open fun registeredEventBus(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 初始化注入
     */
    open fun initInject(){}

    /**
     * 初始化界面
     */
    open fun initView(){}

    /**
     * bind event listener
     */
    open fun bindEventListener(){}

    /**
     * 初始化 data 数据
     */
    open fun initData(){}

    /**
     * 懒加载方法
     */
    open fun onLazyLoad(){}

    /***************************回调方法回调方法*************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        registeredEventBus()
        getIntentData()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentRootView = inflater.inflate(getLayoutId(), container, false)
        return fragmentRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before lazyLoad runs. Example: a pager calls setUserVisibleHint(true) before
        // onActivityCreated. That first lazyLoad skips because isPrepared is still false, and the
        // call below then runs onLazyLoad.
        isPrepared = true
        initInject()
        initView()
        initData()
        lazyLoad() //最后的请求顺序在 initData() 之后
        bindEventListener()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    /**
     * 懒加载
     */
    private fun lazyLoad(){
        // isLazyLoaded is never reset, so onLazyLoad runs at most once for each fragment instance,
        // even if visibility changes later.
        if (userVisibleHint && isPrepared && !isLazyLoaded) {
            onLazyLoad()
            isLazyLoaded = true
        }
    }

    override fun onDestroy() {
        // Removes any bus subscription so the default EventBus stops holding this fragment after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 封装 view 查找方法
     * @param resId     id
     * @return          view
     */
    fun <T : View> f(@IdRes resId: Int): T {
        // If no view has resId, findViewById returns null. Calling this before onCreateView
        // throws, because fragmentRootView is still unset.
        return fragmentRootView.findViewById(resId)
    }
}
