/*
 * Reuses the feedback screen's form to collect complaint text, an optional phone number and
 * images, and submits a complaint instead of ordinary feedback. getIntentData loads the module
 * details and the category ids sent by step one. commit checks the text, then either submits
 * directly or goes through the inherited image upload. When the view model's result is non-null,
 * the screen returns RESULT_OK to step one, which closes in turn.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView

import androidx.lifecycle.Observer

import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.model.param.ComplaintParam

import java.io.Serializable

class ComplaintStep2Activity : FeedBackActivity() {
    /**
     * These keys repeat the companion's constants and must keep the same strings, or getIntentData
     * will find no extras.
     */
    private val moduleIdKey = "ModuleId"
    private val moduleTypeKey = "ModuleType"
    private val dictionariesIdsKey = "DictionariesIds"
    private val moduleNameKey = "ModuleName"
    private val moduleAvatarKey = "ModuleAvatar"
    private var moduleId: Long = 0
    private var moduleType: Int = 0
    private var dictioNariesIds: List<Int>? = null
    private var moduleName: String? = null
    private var moduleAvatar: String? = null

    companion object {
        private const val MODULEID = "ModuleId"
        private const val MODULETYPE = "ModuleType"
        private const val DICTIONARIES_IDS = "DictionariesIds"
        private const val MODILE_NAME = "ModuleName"
        private const val MODILE_AVATAR = "ModuleAvatar"
        fun startActivity(context: Activity, chatId: Long, type: Int, dictionariesIds: List<Int>, moduleName: String?, moduleAvatar: String?) {
            val intent = Intent(context, ComplaintStep2Activity::class.java)
            intent.putExtra(MODULEID, chatId)
            intent.putExtra(MODULETYPE, type)
            intent.putExtra(DICTIONARIES_IDS, dictionariesIds as Serializable)
            intent.putExtra(MODILE_NAME, moduleName)
            intent.putExtra(MODILE_AVATAR, moduleAvatar)
            context.startActivityForResult(intent, 78)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        moduleId = intent.getLongExtra(moduleIdKey, -1)
        moduleType = intent.getIntExtra(moduleTypeKey, 0)
        dictioNariesIds = intent.getIntegerArrayListExtra(dictionariesIdsKey)
        moduleName = intent.getStringExtra(moduleNameKey)
        moduleAvatar = intent.getStringExtra(moduleAvatarKey)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.complaint))
        findViewById<TextView>(R.id.tv_optional).text = getString(R.string.optional)
    }


    /**
     * Complaint text is required: if it is empty, an error toast is shown and nothing is sent.
     */
    override fun commit() {
        userTel = getPhone()
        feedbackContent = getContent()
        if (feedbackContent!!.isEmpty()) {
            ToastUtils.error(R.string.error_complaint_content)
            return
        }

        // With no images the complaint is sent at once; otherwise the inherited upload path
        // handles the images.
        if (images.size == 0) {
            feedback()
        } else {
            upload(images)
        }
    }

    /**
     * 提交意见反馈
     */
    override fun feedback() {
        // Null text fields become empty strings, and a missing or empty avatar is replaced by a
        // fixed default image address.
        val complaintParam = ComplaintParam(dictioNariesIds!!, moduleId, moduleType, feedbackContent ?: "", uriImages, userTel
                ?: "", moduleName ?: "", if (TextUtils.isEmpty(moduleAvatar)) "http://app.example/logo.png" else moduleAvatar!!)
        viewModel.addComplaint(complaintParam)
        // The observer is attached only once, so repeated submissions don't stack callbacks that
        // would each toast and finish. A null result only dismisses the dialog and leaves the form
        // open.
        if (!viewModel.addComplaintEntity.hasObservers()) viewModel.addComplaintEntity.observe(this, Observer<String> {
            dismissDialog()
            if (it != null) {
                ToastUtils.success(R.string.success_complaint)
                val returnIntent = Intent()
                // RESULT_OK here is what step one's onActivityResult checks for request 78.
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        })
    }
}
