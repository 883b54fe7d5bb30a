/*
 * Shows private-space help text with the psw Intent extra formatted into the
 * private_space_help_content string resource. The extra is read in getIntentData before initView
 * uses it, so the order of the base class calls matters.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.pelnono.base.ui.BaseActivity
import com.pelnono.goudrive.R

class PrivateSpaceHelpActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context, password: String) {
            val intent = Intent(context, PrivateSpaceHelpActivity::class.java)
            intent.putExtra("psw", password)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null when the Intent has no "psw" extra.
     */
    private var password: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_private_space_help
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        password = intent.getStringExtra("psw")
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.private_space_help_text)
        val tvHelpContent = findViewById<TextView>(R.id.tv_help_content)
        // The password is supplied as the format argument of the string resource.
        tvHelpContent.text = getString(R.string.private_space_help_content, password)

    }

}
