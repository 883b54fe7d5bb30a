package com.pelnono.user.ui

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.user.R
import com.pelnono.user.model.entity.ThirdPartyLoginEntity
import kotlinx.android.synthetic.main.activity_register.*

/**
 * Base of the sign-in screens on layout activity_register: the phone / HgNumber input mode, the
 * login button that is enabled only for a valid account, the environment spinner of development
 * builds and the list of third-party sign-in entries.
 */
abstract class BaseLoginActivity : BaseLoginViewActivity(), TextWatcher {

    /**
     * What the screen is doing: 0 sign in, 1 register (an HgNumber that still needs a phone), 3 login.
     */
    var operateType: Int = 0

    val list: ArrayList<ThirdPartyLoginEntity> = ArrayList()

    /**
     * Checked box = HgNumber input, unchecked = phone number with a country code.
     */
    open fun chooseRegMode() {
        val hgNumberMode = cb_register_mode.isChecked
        et_register_account.setText("")
        if (hgNumberMode) {
            tv_country.gone()
            et_register_account.inputType = InputType.TYPE_CLASS_TEXT
            et_register_account.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        } else {
            tv_country.visible()
            et_register_account.inputType = InputType.TYPE_CLASS_PHONE
            et_register_account.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
        }
        et_register_account.setHint(R.string.register_et_phone_hint)
        setBtnLoginClickable(false)
    }

    /**
     * The development environment spinner: picking another environment stores it under "apiType"
     * and closes the app, which reads it at its next start.
     */
    fun bindSpinnerListener() {
        val showTime = System.currentTimeMillis()
        spinner_app_change_evn.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The first selection comes from the spinner's own set-up, not from the user.
                if (System.currentTimeMillis() - showTime < 1000) return
                App.instance.mmkv.encode("apiType", position)
                AppManager.instance().exit()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * The third-party sign-in entries shown under the one-tap sign-in page.
     */
    fun assemblyList() {
        list.clear()
        list.add(ThirdPartyLoginEntity(getString(R.string.chat), R.drawable.image))
        list.add(ThirdPartyLoginEntity(getString(R.string.collect), R.drawable.image))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        setBtnLoginClickable(isClickableForLogin(s))
        setErrorTipVisible()
    }
}
