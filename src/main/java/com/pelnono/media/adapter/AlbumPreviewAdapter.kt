/*
 * Builds one ViewPager page per AlbumEntity in data, choosing a video player page or a zoomable
 * image page for each entry. Each page view is added to the container and also returned as the
 * page key. Image views are tracked in imageHashMap by media path, and video players in
 * videoHashMap by position. destroyItem recomputes the same keys to pause and drop them. data,
 * activity and longClickListener are lateinit, so they must be assigned before the pager creates
 * its first page, or access throws.
 */
package com.pelnono.media.adapter

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ComponentActivity
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.socks.library.KLog
import com.pelnono.base.extensions.canScreenShot
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.hilt.GlideApp
import com.pelnono.media.R
import com.pelnono.media.cache.DataCacheKey
import com.pelnono.media.cache.SelfGlidUrl
import com.pelnono.media.extensions.getGlideCacheFile
import com.pelnono.media.extensions.getMediaPath
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.widget.CoverVideoPlayer
import javax.inject.Inject
import me.panpf.sketch.MySignature
import me.panpf.sketch.request.DisplayOptions
import me.panpf.sketch.widget.SampleImageView

class AlbumPreviewAdapter @Inject constructor() : PagerAdapter() {
    lateinit var data: ArrayList<AlbumEntity>
    lateinit var longClickListener: View.OnLongClickListener
    /**
     * Keyed by media path, not by position, so two entries with the same path share one slot and
     * the later page replaces the earlier view.
     */
    private val imageHashMap = HashMap<String, SampleImageView>()
    /**
     * Filled only for video pages, so setStopVideo can reach a page's player by its position.
     */
    var videoHashMap = HashMap<Int, StandardGSYVideoPlayer>() // 视图管理
    /**
     * When true, a video that finishes playing on its own re-enables screenshots and closes the
     * activity.
     */
    var isFire: Boolean = false //是否为阅后即焚
    var mTopContainer: ViewGroup? = null //阅后即焚，topContainerId 隐藏
    lateinit var activity: ComponentActivity //阅后即焚，需要finish
    /**
     * Created on the first image page and then shared by every later image view.
     */
    private var displayOptions: DisplayOptions? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val entity = data[position]
        val currentView: View
        // albumType 2 always means video. Otherwise a non-null mimeType decides, and a null
        // mimeType falls back to checking sourcePath. For example, albumType 1 with mimeType null
        // and a video path still gives a video page.
        val showVideo = if (entity.albumType == 2) {
            true
        } else {
            val mimeType = entity.mimeType
            if (mimeType == null) {
                entity.sourcePath.isVideo()
            } else {
                mimeType.isVideoType()
            }
        }
        // 展示格式是视频则展开视频
        if (showVideo) {
            //视频布局
            currentView = View.inflate(activity, R.layout.view_video, null)
            initVideoView(currentView, position, entity.sourcePath.getMediaPath())
        } else {
            currentView = View.inflate(activity, R.layout.item_preview, null)
            // Pages built here always start with read mode off.
            initImageView(currentView, position, entity, false)
        }
        container.addView(currentView)
        return currentView
    }

    private fun initImageView(convertView: View, position: Int, entity: AlbumEntity, readMode: Boolean) {
        // TextUtils.isEmpty treats null and "" alike, so a missing thumbPath falls back to
        // sourcePath. The second path is only used as an imageHashMap key.
        initImageView(
            convertView, position, entity.sourcePath.getMediaPath(),
            (if (TextUtils.isEmpty(entity.thumbPath)) entity.sourcePath else entity.thumbPath).getMediaPath(), readMode
        )
    }

    private fun initVideoView(convertView: View, position: Int, url: String) {
        val video: CoverVideoPlayer = convertView.findViewById(R.id.video_play)
        video.setPlayTag("previewVideo")
        video.playPosition = position
        video.loadCoverImage(url.getMediaPath(), R.drawable.bg_232328_4)
        video.isLooping = false
        video.setIsTouchWiget(false)
        video.setIsTouchWigetFull(false)
        val backButton: ImageView = video.backButton
        backButton.gone()
        // The player's back button is hidden just above, and touch gestures are turned off in both
        // normal and full-screen modes.
        video.setUp(url, true, "")
        video.setmTopContainer(mTopContainer) //阅后即焚，topContainerId 隐藏

        //阅后即焚
        if (isFire) {
            // This completion callback is only registered when isFire is set. Without it, playback
            // simply stops without looping.
            video.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    activity.canScreenShot(true)
                    activity.finish()
                }
            })
        }

        // A page built again for the same position replaces the earlier player reference.
        videoHashMap[position] = video
    }

    fun setStopVideo(position: Int) {
        // Does nothing for image pages or for pages already destroyed, because no player is stored
        // for them.
        val view: StandardGSYVideoPlayer? = videoHashMap[position]
        view?.onVideoPause()
    }

    /**
     * 初始化加载 image
     */
    private fun initImageView(
        convertView: View,
        position: Int,
        originPathUrl: String,
        thumbPathUrl: String,
        readMode: Boolean
    ) :Unit {
        // Every load branch below puts the image into sampleImageView. The origin view is only
        // configured and registered here.
        val sampleImageView: SampleImageView = convertView.findViewById(R.id.sample_image)
        //原图加载
        val sampleImageOriginView: SampleImageView = convertView.findViewById(R.id.sample_image_origin)
        //Image Loading Progress
        val imageLoading: LottieAnimationView = convertView.findViewById(R.id.image_loading)
        // Loops until one of the load branches pauses and hides it.
        imageLoading.repeatCount = ValueAnimator.INFINITE
        imageLoading.playAnimation()

        if (displayOptions == null) {
            displayOptions = DisplayOptions()
            // ARGB_4444 uses two bytes per pixel, half of ARGB_8888, and applies to all image
            // pages from now on.
            displayOptions!!.setBitmapConfig(Bitmap.Config.ARGB_4444)
            displayOptions!!.setDecodeGifImage(true)
        }

        // init image view
        imageHashMap.remove(thumbPathUrl) //update
        imageHashMap[thumbPathUrl] = sampleImageView
        sampleImageView.setZoomEnabled(true)
        sampleImageView.zoomer!!.setReadMode(readMode)
        sampleImageView.options = displayOptions
        sampleImageView.tag = position
        //原图加载
        sampleImageOriginView.setZoomEnabled(true)
        sampleImageOriginView.zoomer!!.setReadMode(readMode)
        sampleImageOriginView.options = displayOptions
        sampleImageOriginView.tag = position
        imageHashMap.remove(originPathUrl) //update
        imageHashMap[originPathUrl] = sampleImageOriginView
        // When isExit holds, the path is shown directly. Otherwise the Glide disk cache is looked
        // up under a key built from the same URL. A cached file is shown from its absolute path,
        // and only a cache miss triggers a network load.
        if (isExit(originPathUrl)) {
            loadImageSpec(originPathUrl, sampleImageView, imageLoading)
        } else {
            val cacheKey = DataCacheKey(SelfGlidUrl(originPathUrl), MySignature.obtain())
            val result = cacheKey.getGlideCacheFile(activity)

            if (result?.exists() == true) {
                KLog.e("sgl", "存在----")
                //图片存在，查找路径显示
                val localPath = result.absolutePath
                loadImageSpec(localPath, sampleImageView, imageLoading)
            } else {
                KLog.e("sgl", "不存在----")
                // 缓存中没有，交给 Glide 加载
                GlideApp.with(convertView.context)
                    .asBitmap()
                    .load(originPathUrl)
                    .listener(object : RequestListener<Bitmap?> {
                        // Returning true tells Glide the failure is handled, so no error drawable
                        // is set on the target. The only visible effect is that the spinner
                        // disappears.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            imageLoading.pauseAnimation()
                            imageLoading.gone()
                            return true
                        }

                        // Returning true stops Glide from setting the bitmap on the target itself,
                        // which is why setImageBitmap is called by hand.
                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            imageLoading.pauseAnimation()
                            imageLoading.gone()
                            sampleImageView.setImageBitmap(resource)
                            return true
                        }
                    })
                    .into(sampleImageView)
            }
        }

        // Only the main image view gets the long-click listener. Video pages get none.
        sampleImageView.setOnLongClickListener(longClickListener)
    }

    private fun loadImageSpec(
        imagePath: String, imageView: SampleImageView, imageLoading: LottieAnimationView
    ) :Unit {
        // The spinner is stopped right after the display request starts, not when decoding
        // finishes.
        imageView.setVisibility(View.VISIBLE)
        imageView.displayImage(imagePath)
        imageLoading.pauseAnimation()
        imageLoading.gone()
    }

    /**
     * The page key is the view itself, as returned from instantiateItem.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = data.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) :Unit {
        try {
            container.removeView(`object` as View)
            // The view is already removed before data is read. If data has shrunk and position is
            // out of range, the exception is logged and the map entries stay.
            val entity = data[position]
            // Rebuilds the same two keys that initImageView used. For a video page neither key is
            // present, so both lookups come back null.
            val thumbKey = (if (TextUtils.isEmpty(entity.thumbPath)) entity.sourcePath else entity.thumbPath).getMediaPath()
            val originKey = entity.sourcePath.getMediaPath()
            if (imageHashMap[thumbKey] != null) {
                imageHashMap[thumbKey]?.destroyDrawingCache()
            }
            if (imageHashMap[originKey] != null) {
                // Pauses the origin view's block displayer before its references are dropped. A
                // null zoomer would throw and end up in the catch below.
                imageHashMap[originKey]?.zoomer!!.blockDisplayer.setPause(true)
                imageHashMap[originKey]?.destroyDrawingCache()
            }
            imageHashMap.remove(thumbKey)
            imageHashMap.remove(originKey)
            videoHashMap.remove(position)
        } catch (e: Exception) {
            KLog.json(e.message)
        }
    }

    override fun getItemPosition(positon: Any): Int {
        // 每次刷新都重新创建页面
        return POSITION_NONE
    }
}
