/*
 * Hosts one fragment whose class and optional arguments arrive through the launching intent.
 * startActivity puts both into the intent as extras. getIntentData reads them back, and initView
 * creates the fragment and adds it to fl_base under the tag "fragment". onActivityResult later
 * uses that same tag to pass results on to the fragment. clazz must be set by getIntentData before
 * initView reads it, because reading an unset lateinit property throws.
 */
package com.pelnono.base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelnono.base.R

/**
 * Des  # Fragment activity
 *
 */
class BaseFragActivity : BaseActivity(){

    private lateinit var clazz: Class<out Fragment>
    private var bundle: Bundle? = null

    companion object {
        private const val EXTENT_CLASS = "class"
        private const val EXTENT_BUNDLE = "bundle"

        /**
         * A Class object is Serializable, so putExtra stores clazz as a serializable extra. A null
         * bundle leaves the fragment with no arguments.
         */
        fun startActivity(context: Context, clazz: Class<out Fragment>, bundle: Bundle?){
            val intent = Intent(context, BaseFragActivity::class.java)
            intent.putExtra(EXTENT_CLASS, clazz)
            intent.putExtra(EXTENT_BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_fragment_base

    override fun getIntentData() {
        super.getIntentData()
        clazz = intent?.getSerializableExtra(EXTENT_CLASS) as Class<out Fragment>
        bundle = intent?.getBundleExtra(EXTENT_BUNDLE)
    }

    override fun initView() {
        super.initView()
        // newInstance calls the fragment's public no-argument constructor, so the fragment class
        // must have one.
        addFragment(clazz.newInstance(), bundle)
    }

    private fun addFragment(fragment: Fragment, bundle: Bundle?) {
        // Skipped when null, so the fragment keeps its default arguments instead of having them
        // cleared.
        if (bundle != null) fragment.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        // The tag "fragment" is the key that onActivityResult uses to find this fragment again.
        ft.add(R.id.fl_base, fragment, "fragment")
        ft.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe call makes this do nothing when no fragment carries the tag.
        supportFragmentManager.findFragmentByTag("fragment")?.onActivityResult(requestCode, resultCode, data)
    }

    override fun showToolbar(): Boolean = false

}
