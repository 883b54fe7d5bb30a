/*
 * Shows the single fragment returned by getFragment inside its frameLayout container, which is
 * added once when the views are initialised.
 */
package com.pelnono.base.ui

import androidx.fragment.app.Fragment
import com.pelnono.base.R

abstract class ContainerActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_container

    override fun initView() {
        //在容器中添加fragment
        supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout, getFragment()).commit()
    }

    abstract fun getFragment(): Fragment

}
