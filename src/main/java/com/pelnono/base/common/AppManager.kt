/*
 * Keeps one shared list of live activities in the order they were added, so callers can finish one
 * activity, one class, all but one, or all of them, and finally kill the process. instance()
 * builds the single manager lazily and owns that list. Activities enter only through addActivity,
 * and the finish methods remove entries as they finish them, so the last element counts as the
 * current activity. getActivityList and the public list hand out the same mutable list with no
 * locking. topActivity asks the system ActivityManager instead of reading the list.
 */
package com.pelnono.base.common

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.pelnono.base.App
import kotlin.system.exitProcess

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * 功能:
 * 1:添加Activity到堆栈
 * 2:获取当前Activity（堆栈中最后一个压入的）
 * 3:结束指定的Activity
 * 4:结束除指定名称外的Activity
 * 5:应用退出结束所有Activity
 */
class AppManager private constructor() {

    companion object {
        //单例实例
        private var instance: AppManager? = null

        /**
         * 获取栈实例
         */
        @Synchronized
        fun instance(): AppManager {
            // instance() is @Synchronized, so two threads cannot both see null here and build two
            // managers.
            if (null == instance) {
                instance = AppManager()
            }
            return instance!!
        }
    }

    //Activity栈
    val list: ArrayList<Activity> = ArrayList()

    /**
     * 获取Activity栈
     */
    fun getActivityList(): ArrayList<Activity> {
        return list
    }

    /**
     * 添加Activity到栈
     */
    fun addActivity(activity: Activity) {
        list.add(activity)
    }

    /**
     * 结束指定Activity
     */
    fun finishActivity(activity: Activity) {
        // On an empty list this returns without finishing the activity; otherwise the activity is
        // finished whether or not it was in the list.
        if (list.isEmpty()) {
            return
        }
        if (list.contains(activity)) {
            list.remove(activity)
        }
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * 结束指定类的Activity
     */
    fun finishActivity(cls: Class<out Activity>) {
        // The runtime class must equal cls exactly, so subclasses of cls are not finished.
        process { it::class.java == cls }
    }

    /**
     * 销毁其他Activity
     */
    fun finishOtherActivity(cls: Class<*>) {
        process { it::class.java != cls }
    }

    /**
     * Each activity the predicate matches is finished unless it is already finishing, and it is
     * removed either way; removal goes through the iterator so the loop does not throw
     * ConcurrentModificationException.
     */
    private fun process(b: (Activity) -> Boolean) {
        if (list.isEmpty())
            return
        val iterator: MutableIterator<Activity> = list.iterator()
        while (iterator.hasNext()) {
            val activity: Activity = iterator.next()
            if (b.invoke(activity)) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
                iterator.remove()
            }
        }
    }

    /**
     * 退出应用程序
     */
    fun exit() {
        process { true }
        // Every tracked activity is finished and dropped from the list before the process is
        // killed.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    /**
     * 获取当前最上层Activity的名字
     */
    val topActivity: String
        get() {
            //获取 ActivityManager 服务的客户端
            val manager = App.instance.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            //获取当前最上层的activity
            val topActivity = manager.getRunningTasks(1)[0].topActivity
            return topActivity.className
        }

    /**
     * 栈中是否只有此Activity
     */
    fun hasFirstActivity(activity: Activity): Boolean {
        // True only when the list holds exactly one entry and it is this activity; [A] gives true
        // for A, while [A, B] gives false for A.
        return !(list.isEmpty()) && activity == list[0] && list.size == 1
    }

    /**
     * 返回当前Activity（堆栈中最后一个压入的）
     */
    fun currentActivity(): Activity? {
        // The last element is the most recently added activity.
        return if (list.isEmpty()) null else list.last()
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (!activity.isFinishing) {
                activity.finish()
            }
            iterator.remove()
        }
        list.clear()
    }

    /**
     * 结束所有Activity
     * 除了指定名称的Activity
     */
    fun finishAllActivityExcept(activityName: String) {
        // The list is walked in reverse and then restored, so kept activities keep their order
        // and currentActivity() still returns the top one.
        list.reverse()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            // componentName.className is the fully qualified class name, so activityName must be
            // the full name and not the simple one.
            if (activity.componentName.className != activityName) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
                iterator.remove()
            }
        }
        list.reverse()
    }

}
