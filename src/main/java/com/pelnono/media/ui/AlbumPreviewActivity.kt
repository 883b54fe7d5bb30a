/*
 * Shows a swipeable full-screen preview of album items, lets the user select or deselect the shown
 * item, and autoplays video pages. The "isSelected" extra decides the list: initValue loads either
 * the current selection from AlbumSelectionConfig or the current folder's items from
 * AlbumPickMemoryUtil into the pager adapter, then opens the page at previewIndex. mCurItem links
 * the two paths: onPageSelected sets it, and the check click changes the item at that index.
 * Selection changes go to AlbumSelectionConfig, and the source toggle goes to AlbumPickMemoryUtil.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.socks.library.KLog
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.ToastUtils
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPreviewAdapter
import com.pelnono.media.databinding.ActivityPreviewBinding
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moe.codeest.enviews.ENPlayView
import javax.inject.Inject

@AndroidEntryPoint
class AlbumPreviewActivity : Hilt_AlbumPreviewActivity(), ViewPager.OnPageChangeListener {
    /**
     * Read once in initValue: true previews the selection list, false previews the current folder
     * list.
     */
    private var isSelected = false

    @Inject
    lateinit var adapter: AlbumPreviewAdapter

    @Inject
    lateinit var albumSelectionConfig: AlbumSelectionConfig

    /**
     * Index of the page on screen. It starts at previewIndex, onPageSelected updates it, and the
     * check click reads it.
     */
    var mCurItem = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_preview
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.picture_preview))
        b.rlImgPreviewBottom.root.isClickable = true
        b.rlImgPreviewBottom.root.setBackgroundResource(R.drawable.bg_img_preview_bottom)
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar!!.goneLine = true
    }

    override fun getIntentData() {
        isSelected = intent.getBooleanExtra(
            "isSelected", false
        )
    }

    override fun initValue() {
        adapter.activity = this
        adapter.longClickListener = View.OnLongClickListener {
            KLog.json("!3213")
            true
        }

        super.initValue()
        // The "isSelected" extra must already be read here, because this branch picks which shared
        // list the adapter shows.
        if (isSelected) {
            adapter.data = AlbumSelectionConfig.getInstance().selectAlbumList
        } else {
            adapter.data = (
                AlbumPickMemoryUtil.getInstance().curFolderAlbumList
            )
        }
        b.baseViewPager.adapter = adapter
        mCurItem = AlbumPickMemoryUtil.getInstance().previewIndex
        // Passing false jumps straight to the page with no scroll animation. For example, a
        // previewIndex of 3 opens the fourth item.
        b.baseViewPager.setCurrentItem(
            mCurItem, false
        )
        b.rlImgPreviewBottom.llPreviewContainerCheck.visible()
        // Guards against a stale previewIndex. If the list has 3 items and the index is 5, the
        // checkbox is left unset.
        if (!adapter.data.isNullOrEmpty() && adapter.data.size > mCurItem) {
            val albumEntity = adapter.data[mCurItem]
            setCheckStatue(albumEntity)
        }
        b.baseViewPager.addOnPageChangeListener(this)

        // The page listener is added only after setCurrentItem, so the first page never fires
        // onPageSelected by itself. This delayed call runs it once on the UI thread, so the first
        // page gets its check state and video autoplay.
        GlobalScope.launch {
            //稍作延时后在主线程首次选中当前页
            delay(50)
            runOnUiThread {
                if (!adapter.data.isNullOrEmpty() && adapter.data.size > mCurItem) {
                    onPageSelected(mCurItem)
                }
            }
        }
        adapter.mTopContainer = this.toolbar
    }

    /**
     * The checkbox mirrors the entity's isCheck flag, and its label shows whatever getSelectIndex
     * returns for that entity.
     */
    fun setCheckStatue(albumEntity: AlbumEntity) {
        b.rlImgPreviewBottom.cbPreviewCheck.setChecked(albumEntity.isCheck)
        val position =
            AlbumSelectionConfig.getInstance().getSelectIndex(albumEntity)
        b.rlImgPreviewBottom.cbPreviewCheck.text = position

    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(
            baseContentView!!.findViewById<View>(R.id.ll_preview_container_check),
            baseContentView!!.findViewById<View>(R.id.btn_img_pick_done),
            baseContentView!!.findViewById<View>(R.id.tv_img_picker_source),
        )
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.ll_preview_container_check -> {

                    // Blocks a new selection once the limit is reached. With maxCount 9 and
                    // selectSize 9, tapping an unchecked item keeps it unchecked and shows the
                    // tip. Unchecking still works, because the test applies only while the box is
                    // unchecked.
                    if (!b.rlImgPreviewBottom.cbPreviewCheck.isChecked() && AlbumSelectionConfig.getInstance().selectSize >= AlbumSelectionConfig.getInstance().maxCount) {
                        b.rlImgPreviewBottom.cbPreviewCheck.setChecked(false)
                        ToastUtils.warn(
                            getString(
                                R.string.album_max_tip,
                                AlbumSelectionConfig.getInstance().maxCount
                            )
                        )
                        return
                    }
                    val albumEntities = adapter.data
                    if (!albumEntities.isNullOrEmpty() && albumEntities.size > mCurItem) {
                        val albumEntity = albumEntities[mCurItem]
                        // Flips the entity's flag first, so changeAlbumSelectList gets the new
                        // state. Then the checkbox, source button and done button are refreshed
                        // from it.
                        albumEntity.isCheck = !albumEntity.isCheck
                        AlbumSelectionConfig.getInstance().changeAlbumSelectList(
                            albumEntity.isCheck,
                            albumEntity
                        )
                        setCheckStatue(albumEntity)
                        setSourceBtnText()
                        setDoneBtnState()
                        albumEntities[mCurItem] = albumEntity
                    }
                }
                R.id.btn_img_pick_done -> {
                    doneOperate(v)
                }
                R.id.tv_img_picker_source -> {
                    // Inverts the view's current selected state and stores the result in
                    // AlbumPickMemoryUtil. Other screens read it back from there when they restore
                    // the toggle.
                    val selected = b.rlImgPreviewBottom.tvImgPickerSource.isSelected()
                    setSourceSelected(!selected)
                    AlbumPickMemoryUtil.getInstance().isSelectSource = !selected
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        KLog.json("onPageScrollStateChanged")
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        KLog.json("onPageScrolled")
    }

    override fun onPageSelected(position: Int) {
        mCurItem = position
        val albumEntity = adapter.data[position]
        setCheckStatue(albumEntity)
        // Stops every playing video before the new page may autoplay, so only one video plays at a
        // time.
        GSYVideoManager.releaseAllVideos()
        val entity = adapter.data[position]
        // A page counts as video if either its mime type or its source path says so.
        if (entity.mimeType?.isVideoType() == true || entity.sourcePath.isVideo()) {
            // If no player is registered for this position, nothing is started.
            val player = adapter.videoHashMap.get(position)
            if (player != null) {
                val start: ENPlayView? = player.findViewById(R.id.start)
                start?.performClick()
            }
        }
    }

    /**
     * Restores the done button and the source toggle from shared state each time the window is
     * attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setDoneBtnState()
        setSourceSelected(AlbumPickMemoryUtil.getInstance().isSelectSource)

    }

    companion object {
        const val REQUESTCODE = 9906
        /**
         * Opens for a result under REQUESTCODE. The flag becomes the "isSelected" extra that
         * chooses which list is previewed.
         */
        fun startActivity(activity: Activity, isSelected: Boolean) {
            val intent = Intent(activity, AlbumPreviewActivity::class.java)
            intent.putExtra("isSelected", isSelected)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

}
