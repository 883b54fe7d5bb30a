/*
 * Shows one picked image fitted to the screen, runs object detection on it, and draws the detected
 * boxes through objectResultView. When that view hands a chosen ObjectLocation to callBack, the
 * box is mapped from image pixels to screen pixels with the shared scale, offset and isWidthScale
 * fields and placed in cropView, which the user can drag. After each drag, onMoveStop crops the
 * framed area, detects again and repositions the label in setTvCropResult. The see-more button
 * crops once more and passes the Base64 image and the last result to the detail screen. Picking a
 * new image from the toolbar album resets the views and reruns setDetectFile.
 */
package com.pelnono.goudrive.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.socks.library.KLog
import com.pelnono.base.extensions.bitmapToBase64
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.ObjectDetectDetailModel
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.widget.ObjectDetectResultView
import com.pelnono.hugou.ndk.`object`.ObjectLocation
import com.pelnono.hugou.ndk.`object`.ObjectModule
import com.pelnono.hugou.ndk.`object`.ObjectUtils
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.listener.ImageCropMoveLister
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.widget.crop.ImageCropView

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.activity_object_detect.*

import me.panpf.sketch.request.DisplayOptions

/**
 * Acts as the callback for a selected detection result and as the move listener of cropView.
 */
class ObjectDetectActivity : BaseActivity(), CommonForDataCallBack<ObjectLocation>, ImageCropMoveLister {
        /**
         * Holds the image being analysed; it is replaced when a new album pick comes back in
         * onActivityResult.
         */
        private lateinit var albumEntity: AlbumEntity

        /**
         * Created once on first use and reused for every later image.
         */
        private var displayOptions: DisplayOptions?=null
        /**
         * The result behind the "see more" button; null means there is no result to show in
         * detail.
         */
        private var objectResult: ObjectLocation? = null

        /**
         * These notNull fields are set only in setDetectFile after a non-empty detection, and
         * reading one before it is set throws IllegalStateException. callBack, onMoveStop and the
         * detail click all read them.
         */
        private var widthScale: Float by Delegates.notNull()
        private var heightScale: Float by Delegates.notNull()
        /**
         * Screen-to-image ratio on the axis that limits the fit; dividing image coordinates by it
         * gives screen coordinates.
         */
        private var scale: Float by Delegates.notNull()
        /**
         * Size in pixels of one blank band on the other axis, which centres the fitted image.
         */
        private var offset: Float by Delegates.notNull()
        /**
         * True when width limits the fit, so the offset is vertical; false when it is horizontal.
         */
        private var isWidthScale: Boolean by Delegates.notNull()

        override fun onCreate(savedInstanceState: Bundle?) {
                // Requested before super.onCreate because window features must be set before any
                // content view exists.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN)
                super.onCreate(savedInstanceState)
        }

        companion object {
                /**
                 * 目标识别
                 */
                fun startActivity(context: Context, albumEntity: AlbumEntity) {
                        val intent = Intent(context, ObjectDetectActivity::class.java)
                        // The extra key must match the one getIntentData reads.
                        intent.putExtra("extra_data_model", albumEntity)
                        context.startActivity(intent)
                }
        }

        override fun getIntentData() {
                super.getIntentData()
                // A missing or wrongly typed extra makes this cast throw, so the screen has to be
                // started through the companion startActivity.
                albumEntity = intent.getSerializableExtra("extra_data_model") as AlbumEntity
                KLog.e("sgl","width=="+albumEntity.width + ",height=="+albumEntity.height)
        }

        override fun initView() {
                super.initView()
                setHeadTitle(R.string.object_detect)
                getToolbar()?.setHeadBg(R.drawable.bg_img_preview_head)
                getToolbar()?.setGoneLine(true)
                setDetectFile()
        }

        private fun setDetectFile() {
                if (displayOptions == null) {
                        displayOptions = DisplayOptions().apply {
                                // ARGB_4444 stores 2 bytes per pixel instead of the 4 used by
                                // ARGB_8888.
                                bitmapConfig = Bitmap.Config.ARGB_4444
                                decodeGifImage = true
                        }
                }
                // Zoom is turned off so the displayed image stays at the fitted size that scale
                // and offset describe.
                iv_source_image.setZoomEnabled(false)
                iv_source_image.zoomer?.setReadMode(false)
                iv_source_image.setOptions(displayOptions)
                iv_source_image.displayImage(albumEntity.sourcePath)
                cropView.setBmpPath(albumEntity.sourcePath)
                //  进入进行一次人脸检测
                val objectLocation = ObjectModule.detectFace(BitmapFactory.decodeFile(albumEntity.sourcePath))
                if (objectLocation != null && objectLocation.isNotEmpty()) {
                        widthScale = albumEntity.width.toFloat() / getScreenWidthPx(getContext())
                        heightScale = albumEntity.height.toFloat() / getScreenHeightPy(getContext())
                        KLog.e("sgl", "widthScale=$widthScale,heightScale=$heightScale")
                        // The larger ratio wins. Example: a 2000x1000 image on a 1080x1920 screen
                        // gives widthScale ≈ 1.852 and heightScale ≈ 0.521. So scale is 1.852 and
                        // the image fills the width at 1080x540. The offset is (1920 - 540) / 2 =
                        // 690 px of blank space above and below.
                        if (widthScale > heightScale) {
                                scale = widthScale
                                offset = (getScreenHeightPy(getContext()) - albumEntity.height / scale) / 2
                                isWidthScale = true
                        } else {
                                scale = heightScale
                                offset = (getScreenWidthPx(getContext()) - albumEntity.width / scale) / 2
                                isWidthScale = false
                        }
                        KLog.e("sgl", "")
                        // Passes this activity as the callback that receives the ObjectLocation
                        // chosen from the drawn boxes.
                        objectResultView.setObjectLocationList(objectLocation, scale, offset, this)
                } else {
                        objectResultView.cleanView()
                        objectResult = null
                        ToastUtils.warn(R.string.object_detect_empty_tip)
                }
        }


        override fun showToolbar(): Boolean {
                return true
        }

        override fun getLayoutId(): Int {
                return R.layout.activity_object_detect
        }

        /**
         * 沉浸式状态栏
         */
        override fun transparentStatusBar(): Boolean {
                return true
        }

        override fun initToolbar() {
                super.initToolbar()
                val list = arrayListOf<HeadEntity>()
                list.add(
                        HeadEntity(
                                getString(R.string.iconfont_album),
                                getString(R.string.album_str)
                        )
                )
                getToolbar()?.setRightList(list)
                // Items are matched by their bottom text, so the album string must match the one
                // used to build the HeadEntity above.
                getToolbar()?.setItemClickListener { _, headEntity, _ ->
                        when (headEntity.bottomTx) {
                                getString(R.string.album_str) -> {
                                        // Opens the album for a single image with GIFs allowed and
                                        // no compression; its result comes back in
                                        // onActivityResult.
                                        AlbumSelector.create(getContext() as Activity).openAlbum().setCanGif(true).setMaxCount(1).setCompresss(false).start()
                                }
                        }
                }
        }

        override fun bindEventListener() {
                super.bindEventListener()
                //  检测框的移动监听
                cropView.setMoveListener(this)
                setViews(object : SingleClickListener() {
                        override fun onSingleClick(v: View) {
                                when (v) {
                                        iv_close_finish -> finish()
                                        rl_see_more_container -> {
                                                // With no current result the tap does nothing.
                                                if (objectResult == null) {
                                                } else {
                                                        val detailModel = ObjectDetectDetailModel()
                                                        // Crops the area framed by cropView, using the same
                                                        // mapping, and encodes it as Base64.
                                                        detailModel.bmpBase64 = (
                                                                (
                                                                        cropView.getCroppedImage(
                                                                                scale,
                                                                                isWidthScale,
                                                                                offset
                                                                        )
                                                                ).bitmapToBase64()
                                                        )
                                                        KLog.e("sgl", "base====" + detailModel.bmpBase64)
                                                        detailModel.objectResult = objectResult
                                                        // The detail screen is started with only this
                                                        // activity, so the model reaches it through this
                                                        // GouDriveUtils field.
                                                        GouDriveUtils.getInstance().objectResultModel = detailModel
                                                        ObjectDetectDetailActivity.startActivity(this@ObjectDetectActivity)
                                                }
                                        }
                                }
                        }
                }, iv_close_finish, rl_see_more_container)
        }

        /**
         * Switches from the overlay of all boxes to the single draggable crop box for the chosen
         * result.
         */
        override fun callBack(data: ObjectLocation) {
                this.objectResult = data
                cropView.visibleOrGone(true)
                objectResultView.cleanView()
                objectResultView.visibleOrGone(false)
                val left: Float
                val top: Float
                val right: Float
                val bottom: Float
                // Divides by scale and adds the offset on the padded axis. With scale 1.852 and
                // offset 690 vertical, an image box at left 500 and top 200 lands on screen at
                // left 270 and top 108 + 690 = 798.
                if (isWidthScale) {
                        left = data.left / scale
                        top = data.top / scale + offset
                        right = data.right / scale
                        bottom = data.bottom / scale + offset
                } else {
                        left = data.left / scale + offset
                        top = data.top / scale
                        right = data.right / scale + offset
                        bottom = data.bottom / scale
                }
                setTvCropResult(left, top, data)
                cropView.setBmpBorderRect(left, top, right, bottom, offset)
        }

        /**
         * Hides the label while the box is being dragged; onMoveStop shows it again.
         */
        override fun onMoving() {
                ll_object_result.visibleOrGone(false)
        }

        override fun onMoveStop(left: Float, top: Float) {
                KLog.e("sgl", "停止裁剪")
                cropView.getCroppedImage(scale, isWidthScale, offset)
                // Crops the current crop-box area to the image's own pixels using the shared
                // scale, isWidthScale and offset.
                val croppedImage = cropView.getCroppedImage(scale, isWidthScale, offset)
                // A null or empty result shows the empty tip.
                val result = ObjectModule.detectFace(croppedImage)
                if (result != null && result.isNotEmpty()) {
                        // Only the first detection in the cropped area is shown.
                        setTvCropResult(left, top, result[0])
                } else {
                        setTvCropResult(left, top, null)
                }

        }

        /**
         * Also replaces objectResult, so a failed re-detection (data null) disables the see-more
         * action until a later success.
         */
        private fun setTvCropResult(left: Float, top: Float, data: ObjectLocation?) {
                this.objectResult = data
                ll_object_result.visibleOrGone(true)
                rl_see_more_container.visibleOrGone(true)
                val layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.leftMargin = left.toInt()
                val leftMargin = layoutParams.leftMargin
                // Near the top edge (under 30 dp) the label goes inside the box, 4 dp down and 4
                // dp right; otherwise it sits 24 dp above the box's top edge.
                if (top < dp2px(30)) {
                        layoutParams.topMargin = (top + dp2px(4)).toInt()
                        layoutParams.leftMargin = leftMargin + dp2px(4)
                } else {
                        layoutParams.topMargin = (top - dp2px(24)).toInt()
                }
                val tvObjectName = findViewById<TextView>(R.id.tv_object_name)
                val tvConfidence = findViewById<TextView>(R.id.tv_object_confidence)
                if (data == null) {
                        tvObjectName.text = getString(R.string.object_detect_empty_tip)
                        tvConfidence.visibleOrGone(false)
                        setSeeDetail(R.string.object_detect_empty_adjust_tip, R.color.white50)
                } else {
                        tvObjectName.text = ObjectUtils.getInstance().getObjectNameById(data.classify_id)
                        // Confidence is taken as a fraction and truncated, so 0.873 shows as 87%.
                        tvConfidence.text = getString(R.string.confidence_format,(data.confidence * 100).toInt().toString() +"%")
                        tvConfidence.visibleOrGone(true)
                        setSeeDetail(R.string.see_object_detail_label, R.color.color_blue_006)
                }
                // The new parameters replace the label's previous position every time.
                ll_object_result.layoutParams = layoutParams
        }

        /**
         * Updates the hint under the label: an adjust prompt in dim white when nothing is found,
         * or a detail link in blue.
         */
        private fun setSeeDetail(@StringRes resId: Int, @ColorRes colorId: Int) {
                tv_see_detail.setText(resId)
                tv_see_detail.setTextColor(ContextCompat.getColor(this, colorId))
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                super.onActivityResult(requestCode, resultCode, data)
                if (resultCode == RESULT_OK) {
                        // 相册选择返回
                        if (requestCode == 9903) {
                                ll_object_result.visibleOrGone(false)
                                rl_see_more_container.visibleOrGone(false)
                                cropView.visibleOrGone(false)
                                objectResultView.visibleOrGone(true)
                                objectResultView.cleanView()
                                // Takes the first selected entry, since the album was opened with
                                // a maximum count of one.
                                albumEntity = AlbumSelectionConfig.getInstance().selectAlbumList[0]
                                setDetectFile()
                        }
                }
        }
}
