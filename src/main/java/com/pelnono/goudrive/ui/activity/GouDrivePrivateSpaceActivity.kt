/*
 * Shows a password screen that either opens the private space or moves one resource or a batch of
 * resources into it. The companion launchers set intent extras, and getIntentData reads them into
 * isHide, gouDriveFileTable and hideBatchList. Those three fields then choose the title, the
 * button text, which view model call clickBtn makes and how the result is applied. The view model
 * results arrive through the observers in observeData. An enter result opens
 * PrivateSpaceMainActivity; a hide result updates the local records, posts an EventBus event and
 * closes the screen.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton

import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.common.SpaceFilter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.md5Encode
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.event.GouDriveOperateEvent
import com.pelnono.goudrive.model.InternalSpacesModel
import com.pelnono.goudrive.model.StoreSpaceModel
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.viewmodel.PrivateSpaceViewModel

import java.io.Serializable
import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_private_space_login_common.*
import org.greenrobot.eventbus.EventBus

class GouDrivePrivateSpaceActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * Joins rids into paths, so a space rid of "R1" gives the path "/R1".
     */
    val FILE_SEPARATOR = "/"
    private var isHide: Boolean = false
    /**
     * An empty list means single-item or enter mode, and a non-empty list means batch mode. Every
     * branch below checks this list before it uses gouDriveFileTable.
     */
    private lateinit var hideBatchList: MutableList<ResourceTable>
    private lateinit var gouDriveFileTable: ResourceTable
    private lateinit var accessToken: String
    lateinit var privateSpaceViewModel: PrivateSpaceViewModel

    companion object {

        /**
         * Launched with no extras, the screen opens in enter mode.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GouDrivePrivateSpaceActivity::class.java))
        }

        fun startActivity(context: Context, model: ResourceTable) {
            val intent = Intent(context, GouDrivePrivateSpaceActivity::class.java)
            intent.putExtra("extra_isHide", true)
            intent.putExtra("extra_data_model", model)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, hideBatchList: List<ResourceTable>) {
            val intent = Intent(context, GouDrivePrivateSpaceActivity::class.java)
            intent.putExtra("extra_isHide", true)
            // The list is sent as Serializable and cast back to a MutableList in getIntentData.
            intent.putExtra("extra_data_list", hideBatchList as Serializable)
            context.startActivity(intent)
        }

    }

    override fun getIntentData() {
        super.getIntentData()
        isHide = intent.getBooleanExtra("extra_isHide", false)
        // The elvis fallbacks make sure both lateinit fields are set in every mode, so later reads
        // never hit an uninitialised property.
        gouDriveFileTable = (intent.getSerializableExtra("extra_data_model")
            ?: ResourceTable()) as ResourceTable
        hideBatchList = (intent.getSerializableExtra("extra_data_list")
            ?: ArrayList<ResourceTable>()) as MutableList<ResourceTable>
    }

    override fun initView() {
        super.initView()
        if (isHide) {
            setHeadTitle(resources.getString(getTitleRes()))
            btn_gou_drive_private_space.setText(R.string.hide_to_private_space_btn_text)
        } else {
            setHeadTitle(resources.getString(R.string.private_space))
            btn_gou_drive_private_space.setText(R.string.enter_private_space_btn_text)
        }
        // The length cap of 16 together with the 6-character minimum in clickBtn limits accepted
        // passwords to 6 to 16 characters.
        et_gou_drive_private_space_psw.filters =
            arrayOf(SpaceFilter(), InputFilter.LengthFilter(16))
        // The password starts masked until the checkbox is ticked.
        setPswShow(false)
    }

    override fun initValue() {
        super.initValue()
        // Must run before observeData, which registers the observers on this view model with the
        // activity as lifecycle owner.
        privateSpaceViewModel = ViewModelProviders.of(this).get(PrivateSpaceViewModel::class.java)
        observeData()
    }

    @StringRes
    private fun getTitleRes(): Int {
        // A non-empty batch list always gives the batch title, whatever gouDriveFileTable holds.
        return when {
            hideBatchList.isEmpty() -> {
                if (gouDriveFileTable.isDir) R.string.hide_folder else R.string.hide_file
            }
            else -> {
                R.string.batch_hide_file
            }
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_private_space_login_common
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    btn_gou_drive_private_space -> clickBtn()
                }
            }
        }, btn_gou_drive_private_space)

        // Each toggle of the checkbox routes to onCheckedChanged and then to setPswShow.
        cb_gou_drive_private_space_psw.setOnCheckedChangeListener(this)


    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        setPswShow(isChecked)
    }

    private fun clickBtn() {
        val password = et_gou_drive_private_space_psw.text.toString()
        // Empty input is ignored with no toast, while 1 to 5 characters show a format warning.
        if (TextUtils.isEmpty(password)) {
            return
        }
        if (password.length < 6) {
            ToastUtils.warn(R.string.psw_format_error_tip)
            return
        }
        // The space is accessed with the MD5 of the password, not the password itself
        accessToken = password.md5Encode() ?: ""
        // Only one of the three view model calls is made, and its result reaches the matching
        // observer in observeData.
        if (isHide) {
            if (hideBatchList.isNotEmpty()) {
                privateSpaceViewModel.batchHideToPrivateSpace(accessToken, hideBatchList)
            } else
                privateSpaceViewModel.hideToPrivateSpace(accessToken, gouDriveFileTable)
        } else {
            privateSpaceViewModel.enterToPrivateSpace(accessToken)
        }
    }

    private fun observeData() {
        privateSpaceViewModel.enterModel.observe(this, Observer {
            // Only rid, sid and type are copied from the enter result into the registered space.
            val internalSpacesModel = InternalSpacesModel().apply {
                rid = it.rid
                sid = it.sid
                type = it.type
            }
            GouDriveUtils.instance.addInternalSpacesBean(internalSpacesModel)
            GouDriveUtils.instance.getQuerySpaceBySid(it.sid)
            // Passes "/" plus the space rid as the path, so rid "abc" gives "/abc". It also
            // forwards the raw password text, not the hash.
            PrivateSpaceMainActivity.startActivity(
                this,
                it.rid,
                resources.getString(R.string.private_space),
                1,
                it.sid,
                FILE_SEPARATOR + it.rid,
                et_gou_drive_private_space_psw.text.toString()
            )
            // Closes the password screen so that back navigation skips it.
            finish()
        })
        privateSpaceViewModel.hideModel.observe(this, Observer {
            // A single hide reports operate type 5, and a batch hide reports 6.
            hideSuccess(it, 5)
        })
        privateSpaceViewModel.batchHideModel.observe(this, Observer {
            hideSuccess(it, 6)
        })

    }

    private fun hideSuccess(spaceModel: StoreSpaceModel, operateType: Int) {
        // Local records are updated before the event is posted, so subscribers receive the already
        // modified table objects.
        updateHideData(spaceModel)
        ToastUtils.success(R.string.hidden_success_tip)
        val event = GouDriveOperateEvent()
        event.operateType = operateType
        // The event carries either the single table or the whole list, never both.
        if (hideBatchList.isEmpty()) {
            event.gouDriveFileTable = gouDriveFileTable
        } else {
            event.gouDriveFileTableList = hideBatchList
        }
        EventBus.getDefault().post(event)
        finish()
    }

    private fun updateHideData(spaceModel: StoreSpaceModel?) {
        // A null result skips the local update, but hideSuccess still shows the toast and posts
        // the event.
        if (spaceModel == null) {
            return
        }
        if (hideBatchList.isEmpty()) {
            updateItemHideDataRes(spaceModel, gouDriveFileTable)
        } else {
            hideBatchList.forEach {
                updateItemHideDataRes(spaceModel, it)
            }
        }
    }

    private fun updateItemHideDataRes(spaceModel: StoreSpaceModel, moveItem: ResourceTable) {
        // With space rid "R1" and item rid "F7", the item's new path becomes "/R1/F7" under parent
        // "R1".
        val pathTo = FILE_SEPARATOR + spaceModel.rid
        // The old path is captured before it is overwritten so updatePath can move entries from
        // it. A null path becomes "".
        val oldPath = moveItem.path ?: ""
        moveItem.parentRid = spaceModel.rid
        moveItem.path = pathTo + FILE_SEPARATOR + moveItem.rid
        moveItem.spaceId = spaceModel.sid
        // Database work runs on a background thread. The in-memory fields are already changed
        // synchronously, so the event may be posted before the save finishes.
        thread {
            GouDriveDb.instance().resourceDao().saveOrInsert(moveItem)
            GouDriveUtils.instance.updatePath(oldPath, moveItem.path ?: "", spaceModel.sid ?: "")
        }
    }

    private fun setPswShow(isShow: Boolean) {
        // Swapping the transformation method can move the cursor, so the position is saved here
        // and restored afterwards.
        val selection = et_gou_drive_private_space_psw.selectionStart
        if (isShow) {
            et_gou_drive_private_space_psw.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            et_gou_drive_private_space_psw.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
        et_gou_drive_private_space_psw.setSelection(selection)
    }

}
