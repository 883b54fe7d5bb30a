/*
 * Lets the user crop, rotate and scale the first image in the shared album selection and save the
 * result as a PNG. initView sets up a free-form, draggable crop frame and loads the image's source
 * file, with an output file named from the current time. It also adds a full-size blocking view
 * below the toolbar, which stays clickable until onLoadComplete runs. The toolbar's save item
 * blocks input again and starts the crop. On success, setResultUri writes the new path and size
 * into the selection's first entry and finishes with RESULT_OK. Each rotate, scale or frame
 * callback raises changeCount, and that count decides whether back asks for confirmation.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout

import com.socks.library.KLog
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.media.MediaConfig
import com.pelnono.media.R
import com.pelnono.media.databinding.ActivityChopImageBinding
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.thirdlib.ucrop.callback.BitmapCropCallback
import com.pelnono.thirdlib.ucrop.callback.OverlayViewChangeListener
import com.pelnono.thirdlib.ucrop.view.TransformImageView

import java.io.File

/**
 *description 图片编辑
 */
class ImageChopActivity:BaseBindActivity<ActivityChopImageBinding>(), TransformImageView.TransformImageListener {

    companion object{

        const val REQUESTCODE = 9915

        /**
         * No extras are passed. The caller must fill AlbumSelectionConfig.instance.selectAlbumList
         * first, because the image is taken from index 0.
         */
        fun startActivity(context:Activity) {
            context.startActivityForResult(Intent(context, ImageChopActivity::class.java),REQUESTCODE)
        }
    }

    /**
     * 当前编辑对象
     */
    lateinit var albumEntity:AlbumEntity

    /**
     * 变换次数
     */
    private var changeCount = 0

    /**
     * A clickable, full-size view over the crop area swallows touches while the image loads and
     * while a save runs.
     */
    private var mBlockingView: View? = null

    override fun getLayoutId() = R.layout.activity_chop_image

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.img_chop)

        b.ucropview.cropImageView.setTransformImageListener(this)
        b.ucropview.cropImageView.setDoubleTapScaleSteps(2)

        addBlockingView()

        b.ucropview.overlayView.setFreestyleCropEnabled(true)
        b.ucropview.overlayView.setDragFrame(true)
        b.ucropview.overlayView.setShowCropGrid(false)
        b.ucropview.overlayView.setShowCropFrame(true)
        b.ucropview.overlayView.setCircleDimmedLayer(false)
        b.ucropview.overlayView.setOverlayViewChangeListener(object : OverlayViewChangeListener {
            override fun onCropRectUpdated(cropRect: RectF) {
                // The overlay's frame is forwarded to the image view so the crop area follows the
                // frame, and each update counts as one change.
                b.ucropview.cropImageView.setCropRect(cropRect)
                changeCount++
            }
        })

        try {
            b.ucropview.cropImageView.setRotateEnabled(true)
            b.ucropview.cropImageView.setScaleEnabled(true)

            // If the selection is empty, the exception is caught below and only logged, so
            // albumEntity stays unset and no image loads.
            albumEntity = AlbumSelectionConfig.instance.selectAlbumList[0]

            val path = albumEntity.sourcePath
            val inputUri = Uri.fromFile(File(path))
            if(!File(MediaConfig.DOWNLOAD_IMAGE_DIR).exists()){
                File(MediaConfig.DOWNLOAD_IMAGE_DIR).mkdirs()
            }
            // The directory string itself is extended with "_", the time in milliseconds and
            // ".png". For example, directory string D at time 1000 gives "D_1000.png".
            val outputPath = "${MediaConfig.DOWNLOAD_IMAGE_DIR}_${System.currentTimeMillis()}.png"
            b.ucropview.cropImageView.setImageUri(inputUri, Uri.fromFile(File(outputPath)))

        }catch (e:Exception){
            KLog.json(e.message)
        }
    }

    override fun initToolbar() {

        val menuList= ArrayList<HeadEntity>()
        menuList.add(HeadEntity(getString(R.string.iconfont_select),getString(R.string.doodle_save)))
        toolbar?.rightList = menuList
        // Item and index are ignored, so any right-hand item starts a save. Only one item is added
        // above. Input is blocked before the crop begins.
        toolbar?.itemClickListener = { _, item, i ->

            mBlockingView!!.isClickable = true

            b.ucropview.cropImageView
                .cropAndSaveImage(Bitmap.CompressFormat.PNG,100,object : BitmapCropCallback{
                    override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int,
                        offsetY: Int,
                        imageWidth: Int,
                        imageHeight: Int
                    ) {
                        // The blocking view stays clickable here because setResultUri finishes the
                        // activity.
                        setResultUri(resultUri, imageWidth, imageHeight)
                    }

                    override fun onCropFailure(t: Throwable) {
                        // Unblocking on failure lets the user keep editing and try saving again.
                        mBlockingView!!.isClickable = false
                        ToastUtils.error(t.message)
                    }
                })

        }
    }

    /**
     * Source, thumb and cut paths all point to the cropped file. The entity is written back to
     * index 0 of the shared selection, which the caller reads after RESULT_OK.
     */
    private fun setResultUri(uri: Uri, imageWidth: Int, imageHeight: Int) {
        albumEntity.sourcePath = uri.path
        albumEntity.thumbPath = uri.path
        albumEntity.cutPath = uri.path
        albumEntity.width = imageWidth
        albumEntity.height = imageHeight

        val selectAlbum = AlbumSelectionConfig.instance.selectAlbumList
        selectAlbum[0] = albumEntity
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun isChange():Boolean {
        // Counts above 3 count as edited: three callbacks give false, four give true.
        return changeCount > 3
    }

    /**
     * Back is always consumed and returns true, whether it shows the dialog or finishes at once.
     * Other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var change = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isChange()){
                PopCommonConfirmDialog(context= context,
                    title=getString(R.string.pop_title_normal),
                callBack =object :
                    CommonCallBack {
                    override fun callBack() {
                        finish()
                    }
                }, hint = "确定放弃本次编辑？",
                    confirm="确定")
                    .showAtBottom(window.decorView)
            }else{
                finish()
            }
            change = true
        }else{
            change = super.onKeyDown(keyCode, event)
        }
        return change
    }

    /**
     * The view is created only once. It is laid out below the toolbar so the toolbar stays usable.
     * This needs a non-null toolbar with an id, and a root content view that is a RelativeLayout.
     */
    private fun addBlockingView() {
        if(null == mBlockingView){
            mBlockingView = View(context)
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.addRule(RelativeLayout.BELOW,toolbar?.id!!)
            mBlockingView?.layoutParams = lp
            mBlockingView?.isClickable = true
        }
        val rootView = baseContentView as RelativeLayout
        rootView.addView(mBlockingView)
    }


    override fun onLoadComplete() {
        // Fades the crop view to full opacity over 300 ms, then lets touches through.
        b.ucropview.animate().alpha(1f).setDuration(300)
            .interpolator = AccelerateInterpolator()
        mBlockingView!!.isClickable = false
    }

    override fun onLoadFailure(e: Exception) {
        // Finishing without setting a result returns RESULT_CANCELED to the caller.
        finish()
    }

    override fun onRotate(currentAngle: Float) {
        // Each rotate or scale callback adds one to changeCount.
        changeCount++
    }

    override fun onScale(currentScale: Float) {
        changeCount++
    }
}
