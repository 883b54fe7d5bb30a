/*
 * Shows a full-screen, swipeable preview of album items passed in as a serialized MediaInfo.
 * getIntentData reads the list, initView takes the start index and sets the "n/total" indicator,
 * and initValue hands the same list to the injected adapter and jumps to that index.
 * bindEventListener registers this activity for page changes. Each page change updates the
 * indicator and releases all videos, and a video item on the new page is started by clicking its
 * start view. Videos are released again on destroy.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.socks.library.KLog
import com.pelnono.base.extensions.visible
import com.pelnono.base.widget.ShowBigMediaViewPager
import com.pelnono.goudrive.R
import com.pelnono.media.adapter.AlbumPreviewAdapter
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * 大图预览
 */
@AndroidEntryPoint
class ShowBigMediaActivity : Hilt_ShowBigMediaActivity(), ViewPager.OnPageChangeListener {

    /**
     * Read from the intent in getIntentData; the cast fails if the extra is missing or is not a
     * MediaInfo.
     */
    private lateinit var mediaInfo: MediaInfo

    @Inject
    lateinit var pagerAdapter: AlbumPreviewAdapter

    /**
     * The same list object becomes the adapter's data, so indicator counts and adapter pages
     * agree.
     */
    private var mediaInfoBeans = ArrayList<AlbumEntity>()

    /**
     * 当前页面的位置
     */
    private var currentPosition: Int = 0

    companion object {

        fun startActivity(
            context: Context, mediaInfo: MediaInfo
        ) {
            val intent = Intent(context, ShowBigMediaActivity::class.java)
            intent.putExtra("extra_data_model", mediaInfo)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so these calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_show_big_media
    }

    override fun getIntentData() {
        super.getIntentData()
        mediaInfo = intent.getSerializableExtra("extra_data_model") as MediaInfo
        mediaInfoBeans = mediaInfo.mediaInfoBeans
    }

    override fun initView() {
        super.initView()
        setHeadTitle("预览")
        // The index is zero-based and the indicator adds one, e.g. index 2 in a list of 5 shows
        // 3/5.
        currentPosition = mediaInfo.index
        val path = ArrayList<String>()


        if (mediaInfoBeans.isNotEmpty()) {
            for (info in mediaInfoBeans) {
                // Compressed items use their thumbnail path, the others their source path.
                if (info.isComPress) {
                    path.add(info.thumbPath)
                } else {
                    path.add(info.sourcePath)
                }
            }
        }
        findViewById<TextView>(R.id.tv_view_indicator).visible()
        findViewById<TextView>(R.id.tv_view_indicator).text =
            (currentPosition + 1).toString() + "/" + mediaInfoBeans.size
    }

    override fun initValue() {
        super.initValue()
        // The adapter gets the activity and data before it is attached to the pager.
        pagerAdapter.activity = this
        pagerAdapter.data = mediaInfoBeans
        // Returning true consumes the long press so no other handler sees it.
        pagerAdapter.longClickListener = (View.OnLongClickListener {
            KLog.json("857798")
            return@OnLongClickListener true
        })
        findViewById<ShowBigMediaViewPager>(R.id.vp_media_viewPager).adapter = pagerAdapter
        // Set after the adapter is attached so the pager can land on the start index.
        findViewById<ShowBigMediaViewPager>(R.id.vp_media_viewPager).currentItem = currentPosition
    }

    override fun bindEventListener() {
        super.bindEventListener()
        findViewById<ShowBigMediaViewPager>(R.id.vp_media_viewPager).addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        findViewById<TextView>(R.id.tv_view_indicator).text =
            (currentPosition + 1).toString() + "/" + mediaInfoBeans.size

        // Stops any playing video before the new page is shown, so only one video plays at a time.
        GSYVideoManager.releaseAllVideos()
        // For items with albumType 2, the player the adapter stored for this position is started.
        if ((pagerAdapter.data[position] as AlbumEntity).albumType == 2) {
            val player =
                pagerAdapter.videoHashMap[position] as StandardGSYVideoPlayer?
            player?.findViewById<ImageView>(R.id.start)?.performClick()
        }
    }

    override fun onDestroy() {
        // Releases players before the activity is torn down so playback does not outlive it.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

}
