/*
 * Lets the user rename one drive resource. The incoming name is split into an editable prefix and
 * a kept extension, and the new prefix is validated before ReNameViewModel is asked to apply the
 * rename. When reNameModel emits, the observer does four things in order: it writes the new name
 * into the model, saves it through GouDriveDb on a background thread, posts a type 3
 * GouDriveOperateEvent carrying the model, and closes the screen. The list sent in the intent is
 * used only to reject names that already exist.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.event.GouDriveOperateEvent
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.viewmodel.ReNameViewModel

import java.io.Serializable

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_file_rename.*

import org.greenrobot.eventbus.EventBus

class GouDriveFileRenameActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_file_rename
    override fun showToolbar(): Boolean = true

    private var fileNamePrefix: String? = null
    /**
     * Starts as an empty string, so a name without an extension appends nothing when the new name
     * is built.
     */
    private var fileNameSuffix: String? = ""
    private var model: ResourceTable? = null
    private lateinit var reNameViewModel: ReNameViewModel
    /**
     * Full new name (prefix plus suffix). It is set in submitReName before the rename request and
     * read by the observer once the view model reports back.
     */
    private var releaseFileName: String? = null
    private val maxLength = 255
    private var fileTableList: ArrayList<ResourceTable> = ArrayList()
    /**
     * Reads the extras under the keys startActivity writes, then splits the model's name so
     * initView can prefill the prefix.
     */
    override fun getIntentData() {
        super.getIntentData()
        model = intent.getSerializableExtra("extra_data_model") as ResourceTable
        fileTableList =
            intent.getSerializableExtra("extra_data_list") as ArrayList<ResourceTable>

        model?.apply {
            splitFileName(name)

        }

    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.rename)
        // The pattern lists quote, backslash, slash, colon, asterisk, question mark, angle
        // brackets and pipe for StringUtil.getInputFilterSpeChat. The 255 cap applies to the
        // prefix only, since the suffix is appended later.
        et_goudrive_file_name.filters = arrayOf(
            StringUtil.getInputFilterSpeChat(
                "[\"\\\\/:*?<>|]"
            ), InputFilter.LengthFilter(maxLength)
        )
        et_goudrive_file_name.setText(fileNamePrefix)
        // Puts the cursor at the end of the prefilled text.
        et_goudrive_file_name.setSelection(fileNamePrefix?.length ?: 0)
    }

    override fun initValue() {
        super.initValue()

        reNameViewModel = ViewModelProviders.of(this).get(ReNameViewModel::class.java)
        // The database write starts on a new thread, and the event is posted and the screen
        // finished without waiting for it.
        reNameViewModel.reNameModel.observe(this, Observer {
            model!!.name = releaseFileName
            thread {
                GouDriveDb.instance().resourceDao().saveOrInsert(model!!)
            }

            val event = GouDriveOperateEvent()
            event.operateType = 3
            event.gouDriveFileTable = model
            EventBus.getDefault().post(event)
            finish()
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Only the submit button, registered through setViews, triggers a rename.
        val clickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == btn_file_name_submit) {
                    submitReName()
                }
            }
        }
        setViews(
            clickListener,
            btn_file_name_submit
        )
    }

    private fun submitReName() {

        val newName = et_goudrive_file_name.text.toString()
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.warn(R.string.name_empty_tip)
            return
        }
        // An unchanged prefix closes the screen without a request. Otherwise the full name, with
        // the original suffix, is checked against fileTableList: typing 'notes' for 'report.pdf'
        // checks 'notes.pdf'.
        if (newName != fileNamePrefix) {

            val existName = GouDriveUtils.getInstance().isExistName(fileTableList, newName + fileNameSuffix)
            if (existName) {

                ToastUtils.warn(R.string.exist_name_tip)
            } else {
                // Must be set before reFileName, because the observer reads it to update the
                // model.
                releaseFileName = newName + fileNameSuffix

                model?.apply {
                    reNameViewModel.reFileName(releaseFileName ?: "", this@apply)
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Splits at the last dot only when that dot is neither first nor last. 'a.b.pdf' gives prefix
     * 'a.b' and suffix '.pdf', while '.env' and 'draft.' stay whole in the prefix with an empty
     * suffix. A null name leaves both fields unchanged.
     */
    private fun splitFileName(name: String?) {
        name?.apply {
            val indexOf = lastIndexOf('.')

            if (indexOf > 0 && indexOf + 1 < this.length) {
                fileNamePrefix = substring(0, indexOf)

                fileNameSuffix = substring(indexOf)
            } else {
                fileNamePrefix = this
            }
        }

    }


    companion object {
        /**
         * Sends the resource and the list of names to check against as serializable extras under
         * the keys getIntentData reads.
         */
        fun startActivity(
            context: Context,
            res: ResourceTable,
            dataList: List<ResourceTable>
        ) {
            Intent(context, GouDriveFileRenameActivity::class.java).apply {
                putExtra("extra_data_model", res)
                putExtra("extra_data_list", dataList as Serializable)
                context.startActivity(this)

            }
        }

    }


}
