/*
 * Lists the currently selected album items by giving the adapter the selection list held in
 * AlbumSelectionConfig. onResume reloads the source toggle from AlbumPickMemoryUtil and refreshes
 * the done button, so changes made on other screens appear here when the user returns.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumBaseAdapter
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlbumSelectedActivity : Hilt_AlbumSelectedActivity() {

    @Inject
    lateinit var adapter: AlbumBaseAdapter

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.album_selected))

        // The adapter is given the shared selection list itself, not a filtered view of it.
        adapter.list = (
            AlbumSelectionConfig.getInstance()
                .selectAlbumList
        )
        adapter.notifyDataSetChanged()
    }

    override fun adapter(): BaseNormalAdapter<AlbumEntity> {
        return adapter
    }

    override fun onResume() {
        super.onResume()
        setSourceSelected(AlbumPickMemoryUtil.getInstance().isSelectSource)
        setDoneBtnState()
    }

    companion object {
        /**
         * Callers match returned results against this request code.
         */
        const val REQUESTCODE = 9905
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, AlbumSelectedActivity::class.java)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }
}
