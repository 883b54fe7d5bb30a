/*
 * Lists album folders and returns the path of the tapped folder to the activity that started it
 * for a result. Pull-to-refresh and the empty view are turned off, so the screen shows only the
 * adapter's rows.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumFoldAdapter
import com.pelnono.media.model.AlbumFolderEntity
import kotlinx.android.synthetic.main.activity_base_list.*

class AlbumFolderListActivity : BaseActivity(){

    companion object {
        const val REQUESTCODE = 9904
        fun startActivity(activity: Activity){
            val intent = Intent(activity, AlbumFolderListActivity::class.java)
            // The caller's onActivityResult matches on REQUESTCODE 9904 and reads the "folderPath"
            // extra.
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    lateinit var adapter :BaseNormalAdapter<AlbumFolderEntity>

    override fun getLayoutId() = R.layout.activity_base_list

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.album_group)
        adapter = AlbumFoldAdapter()
        baseRecyclerView?.init(adapter,WrapContentLinearLayoutManager(context))
        baseEmptyView?.state = EmptyView.Status.DISMISS
        baseRefreshLayout?.isEnabled = false
    }

    override fun bindEventListener() {
        adapter.itemClickListener = { view, data, position ->
            adapter.list?.run {
                // Clicks on an empty or missing list, or at a position past its end, are ignored
                // and the screen stays open.
                if (this.isNotEmpty() && position < this.size) {
                    // Reuses the launching intent to carry the result and adds the chosen folder's
                    // path under "folderPath".
                    val intent: Intent = intent
                    intent.putExtra("folderPath", this[position].folderPath)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

}
