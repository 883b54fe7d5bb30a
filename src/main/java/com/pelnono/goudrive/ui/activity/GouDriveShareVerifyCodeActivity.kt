/*
 * Shows a screen where the user enters a verification code for a shared link and submits it to get
 * access. startActivity passes the share signature and the sharer's name as intent extras, and
 * getIntentData reads them back. The name is shown masked by getNameFormat. The submit button
 * stays dimmed and unclickable while the input is empty; afterTextChanged refreshes it on every
 * edit. On click, submit DES-encrypts the entered text and passes it with the signature to
 * ShareAccessViewModel.shareAccess.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.socks.library.KLog
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.widget.NullMenuEditText
import com.pelnono.goudrive.R
import com.pelnono.goudrive.viewmodel.ShareAccessViewModel
import com.pelnono.user.utils.DesUtils

class GouDriveShareVerifyCodeActivity : BaseActivity(), TextWatcher {

  /**
   * Mask text that getNameFormat puts in place of the hidden part of the share name.
   */
  private val encryptionCode = "*"
  lateinit var shareAccessViewModel: ShareAccessViewModel
  /**
   * Names shorter than this keep only their first character; longer names keep their first and
   * last characters.
   */
  private val midLength = 3
  private var shareName: String? = null
  private var signature: String? = null

  override fun getIntentData() {
    super.getIntentData()
    signature = intent.getStringExtra("extra_share_signature")
    shareName = intent.getStringExtra("extra_share_name")
  }

  override fun initView() {
    super.initView()
    setHeadTitle(R.string.link_share)
    // Starts the button disabled, because the input is empty when the screen opens.
    setBtnSubmitView("")
    setShareNameFormat(shareName?:"")
  }

  override fun initValue() {
    super.initValue()
    // The view model is created here, so submit must not run before initValue; touching the
    // lateinit property earlier throws UninitializedPropertyAccessException.
    shareAccessViewModel = ViewModelProviders.of(this)[ShareAccessViewModel::class.java]
  }

  override fun getLayoutId(): Int
    = R.layout.activity_share_verify_code

  override fun showToolbar(): Boolean = true

  override fun bindEventListener() {
    super.bindEventListener()
    findViewById<NullMenuEditText>(R.id.et_share_verify_code_input).addTextChangedListener(this)

    setViews(object : SingleClickListener() {
      override fun onSingleClick(v: View) {
        // The listener is attached only to this button, so this check just filters out any other
        // view.
        if (v == findViewById<Button>(R.id.btn_share_verify_code)) {
          submit()
        }
      }
    }, findViewById<Button>(R.id.btn_share_verify_code))
  }

  private fun submit() {
    try {
      // If encryption or the request call throws, the error is only logged, so nothing is sent and
      // this screen gives no feedback.
      val code = DesUtils.getInstance()
        .encryptForDes(findViewById<NullMenuEditText>(R.id.et_share_verify_code_input).text.toString(), "HuGouApp")
      // A missing signature is sent as an empty string instead of stopping the request.
      shareAccessViewModel.shareAccess(this, signature?:"",code)
    } catch (e: Exception) {
      KLog.e(e.message)
    }
  }

  override fun afterTextChanged(s: Editable?) {
    setBtnSubmitView(s.toString())
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

  }

  private fun setBtnSubmitView(input: String) {
    // Empty input gives alpha 0.4 and makes the button unclickable; any text, even spaces alone,
    // enables it, because isEmpty only checks the length.
    findViewById<Button>(R.id.btn_share_verify_code).setAlpha(if (TextUtils.isEmpty(input)) 0.4f else 1f)
    findViewById<Button>(R.id.btn_share_verify_code).setClickable(!TextUtils.isEmpty(input))
  }

  private fun setShareNameFormat(shareName: String) {
    // initView has already turned a null name into "", so both null and empty hide the label.
    if (TextUtils.isEmpty(shareName)) {
      findViewById<TextView>(R.id.tv_share_verify_code_name).visibleOrGone(false)
    } else {
      findViewById<TextView>(R.id.tv_share_verify_code_name).visibleOrGone(true)
      findViewById<TextView>(R.id.tv_share_verify_code_name).text = getString(R.string.who_share_files_tip, getNameFormat(shareName))
    }
  }

  /**
   * Masks the share name, keeping only its first and last characters.
   */
  private fun getNameFormat(shareName: String): String {
    val str: String
    // Examples: "a" becomes "a*" and "ab" becomes "a*"; "abcd" has indices 1 to 2 replaced by one
    // "*" and becomes "a*d". The mask is one character whatever the length. The name must be
    // non-empty for substring(0, 1), which setShareNameFormat guarantees.
    if (shareName.length < midLength) {
      str = shareName.substring(0, 1) + encryptionCode
    } else {
      str = StringBuilder(shareName)
        .replace(1, shareName.length - 1, encryptionCode).toString()
    }
    return str
  }

  companion object {
    /**
     * The extra keys must match the ones read in getIntentData.
     */
    fun startActivity(context: Context, signature: String, shareName: String) {
      val intent = Intent(
        context,
        GouDriveShareVerifyCodeActivity::class.java
      )
          .putExtra("extra_share_signature",signature)
          .putExtra("extra_share_name",shareName)
      context.startActivity(
        intent
      )
    }
  }
}
