/*
 * Shows the current album selection in a three-column grid and lets the user preview an item, add
 * more items from the camera or the album picker, or confirm. The adapter is fed from
 * AlbumSelectionConfig's selection list. Results that come back are appended to that same list
 * before the adapter is notified. Tapping an item stores its position in AlbumPickMemoryUtil
 * before SeeVideoActivity opens. The bottom button returns RESULT_OK and closes the screen.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumBaseAdapter
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.utils.AlbumPickMemoryUtil

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.activity_base_list.*

import javax.inject.Inject

@AndroidEntryPoint
class SeeAllVideoActivity : Hilt_SeeAllVideoActivity() {

    companion object {
        const val REQUESTCODE = 9913

        /**
         * A "from" value of 1 makes the continue-record toolbar entry just finish this screen
         * instead of opening the camera. The caller receives the result under REQUESTCODE.
         */
        fun startActivity(activity: Activity, from: Int = 0) {
            Intent(activity, SeeAllVideoActivity::class.java).let {
                it.putExtra("from", from)
                activity.startActivityForResult(it, REQUESTCODE)
            }
        }
    }

    @Inject
    lateinit var adapter: AlbumBaseAdapter

    lateinit var recyclerView: RecyclerView

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.all_ressources)

        // The list comes from memory, so the empty state is dismissed and pull-to-refresh is
        // turned off.
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        baseRefreshLayout?.isEnabled = false
        adapter.list = AlbumSelectionConfig.getInstance().selectAlbumList
        recyclerView = baseRecyclerView!!
        recyclerView.init(adapter, 3)
        // The decoration's span count of 3 matches the span passed to init, with 6 dp gaps between
        // cells.
        recyclerView.addItemDecoration(GridSpaceDecoration2(3, 6.dp2px()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The button bar is inflated without a parent and added to the content view. It is pinned
        // to the bottom, and the refresh layout is placed above it so the grid ends where the
        // button begins. The casts require baseContentView to be a RelativeLayout.
        val btnView = View.inflate(this, R.layout.include_common_btn, null)
        baseContentView?.addView(btnView)
        (btnView?.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        (baseRefreshLayout?.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, btnView.id)
        btnView.layoutParams.height = 65.dp2px()
        singleClickListener.setViews(btnView.findViewById(R.id.common_btn))
    }

    override fun bindEventListener() {
        // The tapped position reaches SeeVideoActivity through AlbumPickMemoryUtil rather than an
        // intent extra.
        adapter.itemClickListener = { _, _, position ->
            AlbumPickMemoryUtil.getInstance().previewIndex = position
            SeeVideoActivity.startActivity(this)
        }
    }

    override fun showToolbar(): Boolean = true
    override fun initToolbar() {
        val headEntities = ArrayList<HeadEntity>()
        headEntities.add(HeadEntity(getString(R.string.remake_icon), getString(R.string.continue_record), R.color.color_yellow_1))
        headEntities.add(HeadEntity(getString(R.string.library_icon), getString(R.string.material_library)))
        toolbar?.rightList = headEntities
        // Entries are told apart by comparing topTX with the icon strings they were built from.
        toolbar?.itemClickListener = { _, item, _ ->
            when (item.topTX) {
                getString(R.string.remake_icon) -> {
                    if (1 == intent.getIntExtra("from", 0)) {
                        finish()
                    } else {
                        // The camera is started with this screen's REQUESTCODE, so its result
                        // lands in the REQUESTCODE branch below.
                        CameraActivity.startActivity(this, REQUESTCODE)
                    }
                }
                getString(R.string.library_icon) -> {
                    AlbumSelector.create(this@SeeAllVideoActivity)
                        .reOpenAlbum()
                        .setCanGif(true)
                        .setCompresss(false)
                        .start()
                }
            }
        }
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // The intent that started this activity is handed back as the result data.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                // For these request codes only the grid is redrawn, and the selection list is not
                // changed.
                9903, 9912 -> adapter.notifyDataSetChanged()
                REQUESTCODE -> {
                    val list = data?.getSerializableExtra("data") as ArrayList<AlbumEntity>
                    // Returned entries are added after the existing ones. For example, 2 selected
                    // items plus 3 returned ones give 5 cells.
                    AlbumSelectionConfig.getInstance().selectAlbumList.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
