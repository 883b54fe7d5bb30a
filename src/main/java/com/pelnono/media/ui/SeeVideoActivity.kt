/*
 * A full-screen preview that pages through the selected album items in a ViewPager, starting at
 * the index stored in AlbumPickMemoryUtil. When a page is selected, every GSY player is released,
 * and if the item is a video its cached player is started by clicking its start button. The
 * toolbar's delete item asks for confirmation, removes the current item from the adapter's data,
 * and sets RESULT_OK. It closes the screen once no items remain. Callers open it through
 * startActivityForResult with REQUESTCODE.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.socks.library.KLog
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPreviewAdapter
import com.pelnono.media.databinding.ActivityPreviewBinding
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moe.codeest.enviews.ENPlayView

/**
 * @Description:   播放视频页面
 */
@AndroidEntryPoint
class SeeVideoActivity : Hilt_SeeVideoActivity(),
    ViewPager.OnPageChangeListener {


    @Inject
    lateinit var albumSelectionConfig: AlbumSelectionConfig

    @Inject
    lateinit var adapter: AlbumPreviewAdapter

    /**
     * Index of the page last selected, updated in onPageSelected.
     */
    private var mCurItem = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_preview
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.picture_preview)
        b.rlImgPreviewBottom.root.isClickable = true

        b.rlImgPreviewBottom.root.setBackgroundResource(R.drawable.bg_img_preview_bottom)
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar!!.goneLine = true
    }

    override fun initValue() {
        adapter.activity = this
        adapter.longClickListener = View.OnLongClickListener {
            KLog.json("!3213")
            true
        }
        // The data comes from AlbumSelectionConfig.instance, not from the injected
        // albumSelectionConfig field.
        adapter.data = AlbumSelectionConfig.instance.selectAlbumList
        b.baseViewPager.adapter = adapter
        mCurItem = AlbumPickMemoryUtil.instance.previewIndex
        // The jump is not animated. It happens before the listener is added below, so
        // onPageSelected does not run for the starting page and that page's video is not
        // auto-started.
        b.baseViewPager.setCurrentItem(mCurItem, false)

        b.rlImgPreviewBottom.root.gone()
        b.baseViewPager.addOnPageChangeListener(this)
    }

    override fun initToolbar() {

        val list: ArrayList<HeadEntity> = ArrayList()
        list.add(
            HeadEntity(
                getString(R.string.iconfont_delete),
                getString(R.string.delete)
            )
        )
        toolbar?.rightList = list
        toolbar?.itemClickListener = { _, _, _ ->
            PopCommonConfirmDialog(
                context,
                getString(R.string.pop_title_normal),
                getString(R.string.delete_image_tip),
                object : CommonCallBack {
                    override fun callBack() {
                        setResult(Activity.RESULT_OK)
                        // The page is read when the user confirms, so the item shown at that
                        // moment is the one removed.
                        val currentItem = b.baseViewPager.currentItem
                        adapter.data.removeAt(currentItem)
                        runOnUiThread { adapter.notifyDataSetChanged() }
                        // Closing on an empty list avoids leaving a pager with nothing to show.
                        // RESULT_OK was already set, so the caller still learns of the deletion.
                        if (adapter.data.isEmpty()) {
                            finish()
                        }
                    }
                }).showAtBottom(window.decorView)
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    SeeVideoActivity::class.java
                ), REQUESTCODE
            )
        }

        /**
         * Request code that callers match in onActivityResult.
         */
        const val REQUESTCODE = 9912
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        KLog.json("onPageScrolled");
    }

    override fun onPageSelected(position: Int) {
        mCurItem = position
        // Releasing first means a video from the previous page stops before another one can start.
        GSYVideoManager.releaseAllVideos()
        val entity: AlbumEntity = adapter.data[position] as AlbumEntity

        if (entity.sourcePath.isVideo() || ((entity.mimeType ?: "")).isVideoType()) {
            // videoHashMap is keyed by page position. If that page has no stored player, nothing
            // is started.
            val playVideo = adapter.videoHashMap[position]
            playVideo?.run {
                findViewById<ENPlayView>(R.id.start)?.performClick()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        KLog.json("onPageScrollStateChanged");
    }

    override fun onDestroy() {
        // Players are released before the activity is torn down, so no video keeps playing after
        // the screen closes.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }
}
