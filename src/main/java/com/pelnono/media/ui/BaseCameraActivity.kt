/*
 * Builds a full-screen camera screen on CameraView that saves captured photos and recorded videos
 * and passes them to overridable hooks. onCreate sets the window flags, initView finds the
 * CameraView and configures the header, and initCamera attaches the shared listener. The listener
 * writes each photo as a timestamped JPEG in MediaConfig.DOWNLOAD_IMAGE_DIR, wraps photos and
 * videos in AlbumEntity with path, pixel size and byte length, and hands them to backPictureTaken
 * or backVideoToken. setFlash keeps the torch state and the lightHead header entry in step, so it
 * needs both camera and lightHead to be assigned first.
 */
package com.pelnono.media.ui

import android.annotation.SuppressLint
import android.graphics.PointF
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.FileCallback
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Preview
import com.socks.library.KLog
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.media.MediaConfig
import com.pelnono.media.R
import com.pelnono.media.databinding.CameraActivityBinding
import com.pelnono.media.model.AlbumEntity
import java.io.File

@SuppressLint("Registered")
abstract class BaseCameraActivity : BaseBindActivity<CameraActivityBinding>() {

    /**
     * Assigned in initView; any use before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var camera: CameraView
    /**
     * Created in initToolbar and later changed in place by setFlash rather than replaced.
     */
    protected lateinit var lightHead: HeadEntity
    /**
     * Holds the last requested flash state even when setFlash leaves the torch alone because the
     * front camera is active.
     */
    protected var isFlashOn = false

    override fun getLayoutId(): Int = R.layout.camera_activity
    override fun showToolbar(): Boolean = true
    override fun transparentStatusBar(): Boolean = true

    /**
     * The window feature and fullscreen flag are set before super.onCreate because
     * requestWindowFeature must come before any content view is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置全屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initView() {
        super.initView()

        // The view must be found before initCamera runs, because initCamera uses the lateinit
        // field right away.
        camera = findViewById(R.id.camera)

        setHeadTitle(R.string.camera_shot)
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar?.goneLine = true

        initCamera()
    }


    /**
     * Binding the lifecycle owner lets CameraView open and close with the activity. The bit rate
     * is 1024 * 1024 * 4 = 4,194,304 bits per second. Overrides must call super, or the listener
     * is never attached and no capture reaches the hooks.
     */
    open fun initCamera() {
        camera.setLifecycleOwner(this)
        camera.addCameraListener(listener)

        camera.setVideoBitRate(1024 * 1024 * 4)
        camera.setPreviewFrameRate(30f)
    }

    /**
     * Picture mode switches audio off. Switching back to another mode does not turn audio on
     * again.
     */
    open fun setCameraMode(mode: Mode) {
        camera.mode = mode
        if (mode == Mode.PICTURE) {
            camera.setAudio(Audio.OFF)
        }
    }

    override fun initToolbar() {
        super.initToolbar()

        val icon = getString(R.string.light_icon)
        val tx = getString(R.string.camera_light)

        lightHead = HeadEntity(icon, tx)
    }

    /**
     * On the front camera this only stores isFlashOn and returns, so the header and the torch stay
     * unchanged. Otherwise the torch and the header text and colour change together, then the
     * toolbar adapter redraws the changed lightHead.
     */
    fun setFlash(position: Int, isFlashOn: Boolean) {
        this.isFlashOn = isFlashOn
        if (camera.facing == Facing.FRONT) return
        if (isFlashOn) {
            camera.flash = Flash.TORCH
            lightHead.bottomTx = getString(R.string.camera_light_off)
            lightHead.bottomTxColor = R.color.color_yellow_1
        } else {
            camera.flash = Flash.OFF
            lightHead.bottomTx = getString(R.string.camera_light)
            lightHead.bottomTxColor = R.color.color_white_80
        }
        toolbar?.notifyAdapter()
    }

    /**
     * Called with the saved photo once its file is written; does nothing unless overridden.
     */
    protected open fun backPictureTaken(picture: AlbumEntity){

    }

    /**
     * Empty hooks forwarded from the listener's recording start and end callbacks.
     */
    protected open fun videoRecordingStart() {

    }

    protected open fun videoRecordingEnd() {

    }

    /**
     * Receives the recorded video wrapped as an AlbumEntity; does nothing unless overridden.
     */
    protected open fun backVideoToken(video: AlbumEntity){

    }

    /**
     * A single listener instance shared by every callback below; it reads camera, so callbacks
     * only work once initView has run.
     */
    val listener: CameraListener = object : CameraListener() {
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            KLog.json("Got CameraException #"+exception.reason)
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // A picture that arrives while a video is recording is only logged and is not saved.
            if (camera.isTakingVideo) {
                KLog.json("Captured while taking video. Size="+result.size)
                return
            }
            // The directory is created on demand. If mkdirs fails, the write fails and the ready
            // callback gets a null file.
            if (!File(MediaConfig.DOWNLOAD_IMAGE_DIR).exists()) {
                File(MediaConfig.DOWNLOAD_IMAGE_DIR).mkdirs()
            }
            // The file name is the current epoch milliseconds plus ".jpg", so a capture at 1000 ms
            // becomes "1000.jpg".
            val file: File = File(MediaConfig.DOWNLOAD_IMAGE_DIR, System.currentTimeMillis().toString() + ".jpg")
            result.toFile(file, object : FileCallback {
                override fun onFileReady(readyFile: File?) {
                    // The entity is built only when the write succeeded. Its size is read from the
                    // finished file, not from the result.
                    readyFile?.let {
                        val entity = AlbumEntity().apply {
                            sourcePath = file.absolutePath
                            width = result.size.width
                            size = file.length()
                            height = result.size.height
                        }
                        backPictureTaken(entity)
                    }
                }
            })
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            // The toolbar is made visible again when a video is delivered.
            toolbar?.apply { visible() }
            val entity = AlbumEntity().apply {
                sourcePath = result.file.absolutePath
                width = result.size.width
                size = result.file.length()
                height = result.size.height
            }
            backVideoToken(entity)
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            videoRecordingStart()
        }

        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            videoRecordingEnd()
        }

        override fun onExposureCorrectionChanged(
            newValue: Float,
            bounds: FloatArray,
            fingers: Array<PointF?>?
        ) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers)
            KLog.json("Exposure correction:$newValue")
        }
    }

    // Snapshots are only taken with the GL surface preview
    protected fun capturePictureSnapshot() {
        // A request made while a picture is already in progress, or when the preview is not
        // GL_SURFACE, returns without any feedback.
        if (camera.isTakingPicture) return
        if (camera.preview != Preview.GL_SURFACE) {
            return
        }
        camera.takePictureSnapshot()
    }
}
