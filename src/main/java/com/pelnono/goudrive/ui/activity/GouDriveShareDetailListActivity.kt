/*
 * Shows the files inside one folder of a share, using one of two modes picked by the launcher
 * used. The list-passing launcher hands over every shared file, and getData filters them locally
 * by parent id. The owner-id launcher sets batch to 1, so getData fetches the folder's children
 * through GouDriveViewModel instead. getIntentData must fill the fields before getData reads them.
 * Both paths sort with ShareFileComparator, fill the inherited shareDetailAdapter and switch the
 * empty view between NO_DATA and DISMISS.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.view.EmptyView
import com.pelnono.goudrive.R
import com.pelnono.goudrive.comparator.ShareFileComparator
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.viewmodel.GouDriveViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

@AndroidEntryPoint
class GouDriveShareDetailListActivity : Hilt_GouDriveShareDetailListActivity() {
    private var resourceId: String? = null
    private var folderName: String? = null
    /**
     * Starts at 0, but getIntentData sets it to -1 when no owner extra was sent, as in local mode,
     * where it is never read.
     */
    private var ownerId: Long = 0
    private lateinit var gouDriveViewModel: GouDriveViewModel

    companion object {
        /**
         * Sends no batch extra, so getData takes the local filtering path. The cast throws
         * ClassCastException unless the runtime list implements Serializable.
         */
        fun startActivity(context: Context, shareId: String?, dataList: List<ResourceTable>, resourceId: String?, folderName: String?, shareTitle: String?) {
            val intent = Intent(context, GouDriveShareDetailListActivity::class.java)
            intent.putExtra("extra_share_id", shareId)
            intent.putExtra("extra_data_list", dataList as Serializable)
            intent.putExtra("folder_id", resourceId)
            intent.putExtra("folder_name", folderName)
            intent.putExtra("extra_title", shareTitle)
            context.startActivity(intent)
        }

        /**
         * Sends extra_batch = 1 and no file list, so getData asks the view model for the children
         * of resourceId owned by ownerId.
         */
        fun startActivity(context: Context, shareId: String?, ownerId: Long, resourceId: String?, folderName: String?, shareTitle: String?) {
            val intent = Intent(context, GouDriveShareDetailListActivity::class.java)
            intent.putExtra("extra_share_id", shareId)
            intent.putExtra("extra_user_id", ownerId)
            intent.putExtra("folder_id", resourceId)
            intent.putExtra("folder_name", folderName)
            intent.putExtra("extra_title", shareTitle)
            intent.putExtra("extra_batch", 1)
            context.startActivity(intent)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        shareId = intent.getStringExtra("extra_share_id")
        shareTitle = intent.getStringExtra("extra_title")
        resourceId = intent.getStringExtra("folder_id")
        // Falls back to an empty list when the extra is absent, as with the owner-id launcher, so
        // shareAllFiles is never left null.
        val deserializable = intent.getSerializableExtra("extra_data_list")
                ?: ArrayList<Serializable>()
        shareAllFiles = (deserializable as ArrayList<ResourceTable>?)!!
        folderName = intent.getStringExtra("folder_name")
        ownerId = intent.getLongExtra("extra_user_id", -1L)
        // A missing extra gives 0, which selects local filtering.
        batch = intent.getIntExtra("extra_batch", 0)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(folderName)
        findViewById<EmptyView>(R.id.baseEmptyView).setEmptyIconAndMsg(R.drawable.icon_not_folder, R.string.empty_folder_tip)
    }

    override fun getData() {
        super.getData()
        if (batch == 0) {
            // Local mode: show only the passed-in files that belong to the current folder
            Flowable.fromIterable(shareAllFiles)
                    .filter { gouDriveFileTable ->
                        if (TextUtils.isEmpty(resourceId).not()) {
                            // Keeps only direct children of this folder. For example, with
                            // resourceId "a", a file whose parentRid is "a" stays and one under
                            // "b" is dropped. A null or empty resourceId drops everything and ends
                            // in NO_DATA.
                            resourceId == gouDriveFileTable.parentRid
                        } else
                            false
                    }
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<List<ResourceTable>> { gouDriveFileTables ->
                        Collections.sort(gouDriveFileTables, ShareFileComparator())
                        shareDetailAdapter.setIsHideCreateTime(true)
                        shareDetailAdapter.setList(gouDriveFileTables as ArrayList<ResourceTable>?)
                        // An empty result shows the icon and message set in initView; any rows
                        // hide the empty view.
                        findViewById<EmptyView>(R.id.baseEmptyView).setState(if (gouDriveFileTables.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
                    })
        } else {
            gouDriveViewModel = ViewModelProviders.of(this).get(GouDriveViewModel::class.java)
            gouDriveViewModel.getSubList(ownerId, resourceId)
            // Each new emission is sorted and replaces the adapter's whole list, so later updates
            // overwrite earlier ones.
            gouDriveViewModel.resourceSubListModel.observe(this, Observer { gouDriveFileTables ->
                Flowable.fromIterable(gouDriveFileTables)
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<List<ResourceTable>> { gouDriveFileTables ->
                            Collections.sort(gouDriveFileTables, ShareFileComparator())
                            // Replaces the contents of shareAllFiles in place. In this mode it
                            // holds only the empty fallback list, so it then matches what the
                            // adapter shows.
                            this@GouDriveShareDetailListActivity.shareAllFiles.clear()
                            this@GouDriveShareDetailListActivity.shareAllFiles.addAll(gouDriveFileTables)
                            shareDetailAdapter.setIsHideCreateTime(true)
                            shareDetailAdapter.setList(gouDriveFileTables as ArrayList<ResourceTable>?)
                            findViewById<EmptyView>(R.id.baseEmptyView).setState(if (gouDriveFileTables.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
                        })
            })
        }
    }
}
