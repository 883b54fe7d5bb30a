/*
 * Creates a new folder or edits an existing one (name, share and download switches, icon), and the
 * mode depends on which startActivity overload launched the screen. Saving reads the trimmed name
 * and rejects it if empty, or if GouDriveUtils reports it already exists among the sibling
 * entries. It then builds a ResParams and calls addRes or updateRes on the view model. The
 * observed LiveData result is saved to the local database on a background thread, announced
 * through EventBus, and the screen finishes. A picture chosen from the album comes back through
 * onActivityResult and is uploaded, and its id is kept in avatarPath for the next save.
 */
package com.pelnono.goudrive.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.socks.library.KLog
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.Config
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.event.GouDriveOperateEvent
import com.pelnono.goudrive.model.params.ResParams
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.viewmodel.GouDriveViewModel
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector
import java.io.Serializable
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class CreateOrSetupFolderActivity : BaseActivity(), TextWatcher {

    companion object {
        private const val FOLDER_ID = "folderId"

        private const val FOLDER_NAME = "folder_name"

        private const val DATA = "data"

        private const val IS_SETUP = "isSetup"

        private const val DATA_LIST = "data_list"

        private const val SPACE_ID = "spaceId"

        /**
         * Create mode: IS_SETUP is not put, so getIntentData reads false, and DATA is absent, so
         * resourceTable stays an empty ResourceTable.
         */
        fun startActivity(
            context: Activity,
            folderId: String?,
            folderName: String?,
            spaceId: String?,
            fileTables: List<ResourceTable>
        ) {
            val intent = Intent(context, CreateOrSetupFolderActivity::class.java)
            intent.putExtra(FOLDER_ID, folderId)
            intent.putExtra(FOLDER_NAME, folderName)
            // The list must be Serializable at runtime, and getIntentData casts it back to
            // ArrayList, so callers pass an ArrayList.
            intent.putExtra(DATA_LIST, fileTables as Serializable)
            intent.putExtra(SPACE_ID, spaceId)
            context.startActivity(intent)
        }

        /**
         * Edit mode: no folder id or space id is passed, because initValue and resUpload take them
         * from the table.
         */
        fun startActivity(
            context: Activity,
            table: ResourceTable,
            fileTables: List<ResourceTable>
        ) {
            val intent = Intent(context, CreateOrSetupFolderActivity::class.java)
            intent.putExtra(DATA, table as Serializable)
            intent.putExtra(IS_SETUP, true)
            intent.putExtra(DATA_LIST, fileTables as Serializable)
            context.startActivity(intent)
        }
    }

    private lateinit var resViewModel: GouDriveViewModel
    /**
     * Shared by the input LengthFilter and the "n/255" counter label.
     */
    private val maxLength = 255

    private var isSetUp = false
    /**
     * Holds an icon id, not a file path: in edit mode it starts from the table's icon, and it is
     * replaced by the uploaded id. It stays null in create mode until an upload succeeds.
     */
    private var avatarPath: String? = null
    private var inputFolderName: String? = null
    private var folderName: String? = null
    private var folderId: String? = null
    private var spaceId: String? = null

    private var resourceTable = ResourceTable()
    /**
     * Sibling entries used only for the duplicate-name checks in resUpload.
     */
    private var fileTableList = arrayListOf<ResourceTable>()

    override fun getIntentData() {
        super.getIntentData()
        folderId = intent.getStringExtra(FOLDER_ID)
        folderName = intent.getStringExtra(FOLDER_NAME)
        isSetUp = intent.getBooleanExtra(IS_SETUP, false)
        spaceId = intent.getStringExtra(SPACE_ID)
        fileTableList = intent.getSerializableExtra(DATA_LIST) as ArrayList<ResourceTable>
        resourceTable = (intent.getSerializableExtra(DATA) ?: ResourceTable()) as ResourceTable
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_setup_folder
    }

    override fun initView() {
        super.initView()
        val folderNameEdit = findViewById<EditText>(R.id.et_folder_name)
        // The first filter blocks the characters " \ / : * ? < > | from being typed, and the
        // second caps input at maxLength characters.
        folderNameEdit.filters = arrayOf(
            StringUtil.getInputFilterSpeChat("[\"\\\\/:*?<>|]"),
            InputFilter.LengthFilter(maxLength)
        )
    }

    override fun initValue() {
        super.initValue()
        if (isSetUp) {
            // In edit mode folderId becomes the edited folder's own rid, not a parent id.
            folderId = resourceTable.rid
            folderName = resourceTable.name
            avatarPath = resourceTable.icon
            setViewOfData(resourceTable)
            findViewById<EditText>(R.id.et_folder_name).setText(folderName)
            findViewById<TextView>(R.id.tv_folder_name_length).text =
                "${folderName?.length ?: 0}/$maxLength"

        }
        setHeadTitle(getString(if (isSetUp) R.string.set_folder else R.string.new_folder))
        // The view model must be assigned before observeData, because resViewModel is lateinit.
        resViewModel = ViewModelProviders.of(this).get(GouDriveViewModel::class.java)
        observeData()

    }

    private fun setViewOfData(fileTable: ResourceTable) {
        findViewById<CommonCellRowView>(R.id.cell_folder_share).setSwitchCheck(fileTable.isCanShared)
        findViewById<CommonCellRowView>(R.id.cell_folder_download)
            .setSwitchCheck(fileTable.isCanDownload)
        findViewById<CommonCellRowView>(R.id.cell_folder_avatar).setStyleLogo(
            Config.skyDriveMediaIp + fileTable.icon
        )
    }

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Compares the clicked view with freshly looked-up views, so only the avatar cell
                // and the save text trigger actions.
                when (v) {
                    findViewById(R.id.cell_folder_avatar) as CommonCellRowView -> selectPic()

                    findViewById(R.id.tv_folder_sava) as TextView -> createOrSetUpFolder()
                }
            }
        }.setViews(
            findViewById<CommonCellRowView>(R.id.cell_folder_avatar),
            findViewById<TextView>(R.id.tv_folder_sava)
        )

        findViewById<EditText>(R.id.et_folder_name).addTextChangedListener(this)
    }

    private fun createOrSetUpFolder() {
        // Trimming makes a whitespace-only name count as empty, so "  a " is saved as "a".
        inputFolderName = findViewById<EditText>(R.id.et_folder_name).text.toString().trim()
        if (TextUtils.isEmpty(inputFolderName)) {
            ToastUtils.warn(R.string.name_empty_tip)
            return
        }
        inputFolderName ?: return
        resUpload(avatarPath)
    }

    private fun resUpload(icon: String?) {
        val params = ResParams()
        if (isSetUp) {
            // Identity fields are copied from the existing table so the update targets the same
            // resource.
            params.type = resourceTable.type
            params.parentRid = resourceTable.parentRid
            params.ownerId = resourceTable.ownerId
            params.rid = resourceTable.rid
            params.spaceId = resourceTable.spaceId
            params.canShared = findViewById<CommonCellRowView>(R.id.cell_folder_share).isSwitchCheck()
            params.canDownload = findViewById<CommonCellRowView>(R.id.cell_folder_download).isSwitchCheck()
            // a renamed folder must not clash with another entry; keeping the old name is allowed
            if (inputFolderName != resourceTable.name &&
                GouDriveUtils.instance.isExistName(fileTableList, inputFolderName)
            ) {
                ToastUtils.warn(R.string.exist_name_tip)
                return
            }
        } else {
            params.parentRid = folderId
            params.type = 1
            params.spaceId = spaceId
            // New folders are owned by the currently logged-in user.
            params.ownerId = App.instance.getUserInfo.id
            params.canShared = findViewById<CommonCellRowView>(R.id.cell_folder_share).isSwitchCheck()
            params.canDownload = findViewById<CommonCellRowView>(R.id.cell_folder_download).isSwitchCheck()
            // In create mode every existing name clashes, with no exemption for an unchanged name.
            if (GouDriveUtils.instance.isExistName(fileTableList, inputFolderName)) {
                ToastUtils.warn(R.string.exist_name_tip)
                return
            }
        }
        params.name = inputFolderName
        // May be null when creating without choosing a picture.
        params.icon = icon
        params.isDir = true
        // Neither call returns the result; it arrives later through the LiveData observed in
        // observeData.
        if (isSetUp)
            resViewModel.updateRes(params, resourceTable)
        else
            resViewModel.addRes(params)

    }

    private fun selectPic() {
        // The chosen picture is handled in onActivityResult, which only reacts to request code
        // 9903.
        AlbumSelector.create(context as Activity)
            .chopAlbum()
            .setCanGif(false)
            .setCompresss(false)
            .start()
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Counts the raw text before trimming, so "ab " shows "3/255".
     */
    override fun afterTextChanged(editable: Editable) {
        findViewById<TextView>(R.id.tv_folder_name_length).text =
            "${editable.length}/$maxLength"
    }

    private fun observeData() {
        // Both results go to the same handler, which tells create from edit by isSetUp.
        resViewModel.addResModel.observe(this, Observer { updateEvent(it) })
        resViewModel.updateResModel.observe(this, Observer { updateEvent(it) })
    }

    private fun updateEvent(table: ResourceTable) {
        // 3 marks an edit and 2 marks a creation for event listeners.
        val operateType = if (isSetUp) 3
        else 2
        // The database write runs on a new thread and is not awaited, so the event is posted and
        // the screen finishes before the save completes.
        thread { GouDriveDb.instance().resourceDao().saveOrInsert(table) }

        EventBus.getDefault().post(
            GouDriveOperateEvent().apply {
                this.operateType = operateType
                this.gouDriveFileTable = table
            }
        )
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 9903) {
            // Only the first selected item's cropped path is used, and an empty string is passed
            // if it is null.
            uploadAvatar(AlbumSelectionConfig.instance.selectAlbumList[0].cutPath ?: "")
        }
    }

    private fun uploadAvatar(path: String) {
        // Stops without uploading when the audit check rejects the image.
        if (!AuditQueueManager.instance.uploadImageBeforeCheck(path)) return
        val fileSerial = FileForSystemUtils.instance.getFileEntity(path)
        // The !! throws if getFileEntity returns null for the path.
        UploadFileManager.instance.checkUploadFile(fileSerial!!, object :
            CommonCallback<UploadFileEntity> {
            override fun onError(errorMessage: String?) {
                // A failed upload is only logged, and avatarPath keeps its previous value.
                KLog.e("sgl", errorMessage)
            }

            override fun onSuccess(entity: UploadFileEntity, method: String?) {
                // The preview and the next save both use the returned id, appended to the media
                // host for display.
                avatarPath = entity.id
                findViewById<CommonCellRowView>(R.id.cell_folder_avatar).setStyleLogo(
                    Config.skyDriveMediaIp + entity.id
                )
            }
        })
    }

    override fun showToolbar(): Boolean {
        return true
    }

}
