/*
 * Lets the user rename a device and hands the renamed DeviceInfo back to the screen that launched
 * it. startActivityForResult passes a DeviceInfo and an id. getIntentData reads them, and
 * initValue fills the title and input field and starts observing the view model. A tap on confirm
 * sends the id and the typed text through modifyTitle. Only when modifyTitleEntity emits does the
 * activity set RESULT_OK with the updated DeviceInfo and finish. While the input is empty, the
 * confirm button is not clickable and is drawn faded.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.socks.library.KLog
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.model.param.ModifyDeviceNameParam
import com.pelnono.user.viewmodel.ModifyDeviceNameViewModel

class ModifyDeviceNameActivity : BaseActivity() {

    /**
     * Its title is overwritten with the input text just before the object is returned as the
     * result.
     */
    lateinit var deviceInfo: DeviceInfo
    /**
     * Falls back to 0 when the DEVICE_ID extra is absent, because that is the default given to
     * getLongExtra.
     */
    var deviceId: Long = 0
    private lateinit var viewModel: ModifyDeviceNameViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_device_name
    }

    override fun getIntentData() {
        super.getIntentData()
        // The extra must be present and be a DeviceInfo, because the non-null cast fails
        // otherwise.
        deviceInfo = intent.getSerializableExtra(EXTRA_DATA) as DeviceInfo
        deviceId = intent.getLongExtra(DEVICE_ID, 0)
    }

    override fun initValue() {
        super.initValue()
        deviceInfo?.run {
            // The activity title comes from the device title, is then shown in the header, and the
            // same title pre-fills the input.
            this@ModifyDeviceNameActivity.title = deviceInfo.title
            setHeadTitle(this@ModifyDeviceNameActivity.title)
            setInputText(deviceInfo.title)
        }
        viewModel = ViewModelProviders.of(this).get(ModifyDeviceNameViewModel::class.java)
        // This observer is the only path that sets a result and finishes, so it must be registered
        // before any submit.
        viewModel.modifyTitleEntity.observe(this, Observer {
            // The title is read again from the input when the view model emits, and the launching
            // intent is reused as the result carrying DeviceInfo under RETURN_DATA and the id
            // under DEVICE_ID.
            deviceInfo.title = getInputText()
            intent.putExtra(RETURN_DATA, deviceInfo)
            intent.putExtra(DEVICE_ID, deviceId)
            setResult(RESULT_OK, intent)
            finish()
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The input field is also registered so that tapping it makes its cursor visible again.
        singleClickListener.setViews(findViewById(R.id.btn_sure_submit), findViewById(R.id.et_input_text))
        findViewById<EditText>(R.id.et_input_text).addTextChangedListener(object : TextWatcher {
            /**
             * 输入前的监听
             */
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                KLog.json("beforeTextChanged")
            }

            /**
             * 输入中的监听
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                KLog.json("onTextChanged")
            }

            /**
             * 输入后的监听
             */
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // Each edit re-checks the button from the new length; deleting the last
                    // character gives 0 and disables it.
                    setBtnSureView(length)
                }
            }
        })
    }

    /**
     * A length above 0 makes the button clickable at full opacity; a length of 0 makes it
     * unclickable at alpha 0.5.
     */
    fun setBtnSureView(inputLength: Int) {
        findViewById<Button>(R.id.btn_sure_submit).isClickable = inputLength > 0
        findViewById<Button>(R.id.btn_sure_submit).alpha = if (inputLength > 0) 1f else 0.5f
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                findViewById<EditText>(R.id.et_input_text) -> {
                    findViewById<EditText>(R.id.et_input_text).isCursorVisible = true
                }
                findViewById<Button>(R.id.btn_sure_submit) -> {
                    submit()
                }
            }
        }
    }

    private fun submit() {
        // The request carries deviceId and the current input; its outcome comes back only through
        // modifyTitleEntity, which is observed in initValue.
        val modifyNameParam = ModifyDeviceNameParam()
        modifyNameParam.id = deviceId
        modifyNameParam.title = getInputText()
        viewModel.modifyTitle(modifyNameParam)
    }

    private fun getInputText(): String {
        return findViewById<EditText>(R.id.et_input_text).text.toString()
    }

    private fun setInputText(inputText: String?) {
        findViewById<EditText>(R.id.et_input_text).setText(inputText)
    }

    companion object {
        const val EXTRA_DATA = "extra_data"
        const val DEVICE_ID = "id"
        const val RETURN_DATA = "return_data"

        /**
         * The caller gets the result in onActivityResult with this requestCode; RESULT_OK is set
         * only after the view model emits.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int, deviceInfo: DeviceInfo, deviceId: Long) {
            val intent = Intent(activity, ModifyDeviceNameActivity::class.java)
            intent.putExtra(EXTRA_DATA, deviceInfo)
            intent.putExtra(DEVICE_ID, deviceId)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
