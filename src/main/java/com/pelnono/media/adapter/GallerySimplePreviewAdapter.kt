/*
 * A ViewPager adapter that builds one zoomable image page for each string in data, turning each
 * entry into a full URL by prefixing MediaConfig.skyDriveMediaIp. instantiateItem inflates a page
 * and passes it to initImageView, which starts a looping Lottie loader and loads the image in one
 * of three ways: through Sketch directly, through Sketch from a file already in Glide's disk
 * cache, or through a Glide bitmap request. imageHashMap stores page views under their URL so that
 * destroyItem can find them again. activity, data and longClickListener are lateinit and must be
 * assigned before the pager asks for a count or a page.
 */
package com.pelnono.media.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ComponentActivity
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.socks.library.KLog
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isExit
import com.pelnono.base.hilt.GlideApp
import com.pelnono.media.MediaConfig
import com.pelnono.media.R
import com.pelnono.media.cache.DataCacheKey
import com.pelnono.media.cache.SelfGlidUrl
import com.pelnono.media.extensions.getGlideCacheFile
import com.pelnono.media.widget.CoverVideoPlayer
import me.panpf.sketch.MySignature
import me.panpf.sketch.request.DisplayOptions
import me.panpf.sketch.widget.SampleImageView
import javax.inject.Inject

class GallerySimplePreviewAdapter @Inject constructor() : PagerAdapter() {

    lateinit var activity: ComponentActivity

    lateinit var data: ArrayList<String>

    /**
     * 长按事件监听
     */
    lateinit var longClickListener: View.OnLongClickListener

    /**
     * 顶部容器
     */
    var mTopContainer: ViewGroup? = null

    /**
     * Maps a full URL to the SampleImageView most recently bound for it. destroyItem rebuilds the
     * same key to pause and release that view.
     */
    protected var imageHashMap = HashMap<String, SampleImageView>()

    /**
     * Created lazily by the first initImageView call with ARGB_4444 bitmaps and GIF decoding, then
     * shared by every page's views.
     */
    var displayOptions: DisplayOptions? = null

    override fun getCount(): Int {
        return data.size

    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // Each page object is the inflated view itself, as returned by instantiateItem.
        return view == o
    }

    /**
     * The catch also absorbs an out-of-range position or a null zoomer hit by the !! calls,
     * logging only the message.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            container.removeView(obj as View)
            val key = "${MediaConfig.skyDriveMediaIp}${data[position]}"

            if (imageHashMap[key] != null) {

                imageHashMap[key]?.destroyDrawingCache()

            }

            if (imageHashMap[key] != null) {

                imageHashMap[key]!!.getZoomer()!!.blockDisplayer.setPause(true)

                imageHashMap[key]!!.destroyDrawingCache()

            }
        } catch (e: Exception) {

            KLog.json(e.message)
        }

    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val entity = data[position]
        KLog.json(
            """//        val isVideo = MenuType.VIDEO == entity.fileType
//        if (isVideo) {
//            convertView = View.inflate(activity, R.layout.view_video, null)
//            initVideoView(convertView, position, entity.filePath, true)
//        } else {"""
        )
        // Inflated without a parent; it is attached to the container below.
        val imageView = View.inflate(activity, R.layout.item_preview, null)

        initImageView(imageView, position, entity, false)

        KLog.json(
            """//        }"""
        )
        // The same view is added and returned, which is what lets isViewFromObject match it.
        container.addView(imageView)
        return imageView
    }

    /**
     * 初始化图片视图
     */
    protected fun initImageView(convertView: View, position: Int, entity: String, readMode: Boolean) {
        // Passes the same string as both origin and thumb URL, so later map writes under the two
        // keys target a single entry.
        initImageView(
            convertView,
            position,
            "${MediaConfig.skyDriveMediaIp}${entity}",
            "${MediaConfig.skyDriveMediaIp}${entity}",
            readMode
        )
    }

    /**
     * 初始化视频视图
     */
    protected fun initVideoView(convertView: View, position: Int, url: String) {
        var url = url

        val videoPlayer = convertView.findViewById<CoverVideoPlayer>(R.id.video_play)
        if (!url.isExit() && !url.startsWith("http")) {
            url = MediaConfig.skyDriveMediaIp + url
        }
        videoPlayer.setPlayTag("previewVideo")
        videoPlayer.setPlayPosition(position)
        videoPlayer.loadCoverImage(url, R.drawable.bg_232328_4)
        videoPlayer.setLooping(false)
        videoPlayer.setIsTouchWiget(false)
        videoPlayer.setIsTouchWigetFull(false)
        videoPlayer.backButton.gone()
        videoPlayer.setUp(url, true, "")

        videoPlayer.setmTopContainer(mTopContainer)
    }

    /**
     * 初始化图片视图
     */
    protected fun initImageView(
        convertView: View,
        position: Int,
        originPathUrl: String,
        thumbPathUrl: String,
        readMode: Boolean
    ) {
        val imageView = convertView.findViewById<SampleImageView>(R.id.sample_image)
        val imageViewOrigin = convertView.findViewById<SampleImageView>(R.id.sample_image_origin)
        val imageLoading = convertView.findViewById<LottieAnimationView>(R.id.image_loading)
        // Loops until one of the load paths below pauses and hides it.
        imageLoading.repeatCount = LottieDrawable.INFINITE
        imageLoading.playAnimation()

        if (displayOptions == null) {
            displayOptions = DisplayOptions()
            displayOptions!!.setBitmapConfig(Bitmap.Config.ARGB_4444)
            displayOptions!!.setDecodeGifImage(true)
        }

        imageHashMap.remove(thumbPathUrl)

        imageHashMap[thumbPathUrl] = imageView
        KLog.json(
            """//        imageView.setOnClickListener(this)"""
        )
        imageView.isZoomEnabled = true
        imageView.getZoomer()!!.isReadMode = readMode
        imageView.options = displayOptions
        // Tagged with the page position so handlers can tell which page a view belongs to.
        imageView.tag = position
        KLog.json(
            """//        imageViewOrigin.setOnClickListener(this)"""
        )
        imageViewOrigin.isZoomEnabled = true
        imageViewOrigin.getZoomer()!!.isReadMode = readMode
        imageViewOrigin.options = displayOptions
        imageViewOrigin.tag = position

        // When both URLs are equal, this replaces the imageView entry stored above, so destroyItem
        // then acts on imageViewOrigin.
        imageHashMap.remove(originPathUrl)
        imageHashMap[originPathUrl] = imageViewOrigin
        if (originPathUrl.isExit()) {
            loadImageSpec(originPathUrl, imageView, imageLoading)
        } else {
            // Builds the same URL-plus-signature key used for Glide's disk cache. If a cached file
            // exists, Sketch shows it from its local path and no new request is made.
            val key = DataCacheKey(SelfGlidUrl(originPathUrl), MySignature.obtain())
            val file = key.getGlideCacheFile(activity)
            if (file != null && file.exists()) {
                val absolutePath = file.absolutePath
                loadImageSpec(absolutePath, imageView, imageLoading)
            } else {

                // Both listener callbacks return true, which tells Glide not to update the target
                // itself. That is why onResourceReady sets the bitmap by hand. On failure, only
                // the loader is hidden and the view stays empty.
                GlideApp.with(convertView.context)
                    .asBitmap()
                    .load(originPathUrl)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean
                        ): Boolean {
                            imageLoading.pauseAnimation()
                            imageLoading.gone()
                            return true
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            imageLoading.pauseAnimation()
                            imageLoading.gone()
                            imageView.setImageBitmap(resource)
                            return true
                        }
                    })
                    .into(imageView)
            }
        }


        // Only the main imageView gets the long-click listener, not imageViewOrigin.
        imageView.setOnLongClickListener(longClickListener)
    }

    /**
     * The loader is hidden right after displayImage is called, not when decoding finishes.
     */
    private fun loadImageSpec(imagePath: String, mainView: SampleImageView, imageLoading: LottieAnimationView) {
        mainView.visibility = View.VISIBLE
        mainView.displayImage(imagePath)
        imageLoading.pauseAnimation()
        imageLoading.gone()
    }

}
