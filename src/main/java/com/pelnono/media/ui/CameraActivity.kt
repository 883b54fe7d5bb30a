/*
 * Runs a camera screen that takes photos or records video and passes the captured media back to
 * the caller or on to SeeAllVideoActivity. The integer extra fromWhere, read in getIntentData,
 * sets the starting mode, the cache folder and where results go. Values 42 and 9913 return results
 * straight to the caller through back; other values add them to AlbumSelectionConfig's shared
 * selectAlbumList and open SeeAllVideoActivity. Capture is started by the shutter button, the mode
 * tabs or a horizontal swipe. The overridden recording callbacks drive the timer and progress
 * ring, and backVideoToken and backPictureTaken collect results into filePath.
 */
package com.pelnono.media.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.otaliastudios.cameraview.controls.Preview
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.Utils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.media.MediaConfig
import com.pelnono.media.R
import com.pelnono.media.databinding.CameraActivityBinding
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.VideoEditUtil
import java.io.File
import java.io.Serializable

class CameraActivity : BaseCameraActivity() {

    /**
     * Runs from 0 to 1 over each 15-second cycle and repeats until ended. Because the progress
     * ring's max is 1, the ring fills once per cycle, while the timer text comes from the elapsed
     * play time.
     */
    private var animator = ValueAnimator.ofFloat(0f, 1f)
    private var fromWhere: Int = 0

    companion object {

        /**
         * The activity opens only when every permission in Permission.VIDEO is granted (isAll).
         * The same requestCode is also sent as the fromWhere extra, so the code a caller picks
         * decides how this screen behaves.
         */
        fun startActivity(activity: Activity, requestCode: Int = REQUESTCODE) {
            CheckMyPermissionUtils.instance.setOnPermissionCallBack(activity, object : CheckMyPermissionUtils.IsPermissionCallBack {
                override fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean) {
                    if (isAll) {
                        val intent = Intent(activity, CameraActivity::class.java)
                        intent.putExtra("fromWhere", requestCode)
                        activity.startActivityForResult(intent, requestCode)
                    }
                }

            }, *Permission.VIDEO)
        }

        const val REQUESTCODE = 9902
    }

    override fun initToolbar() {
        super.initToolbar()
        // Clicks are matched on each entry's topTX string, so the three icon strings must differ
        // from each other for the when branches to tell them apart.
        val list = ArrayList<HeadEntity>()
        list.add(HeadEntity(getString(R.string.selected_icon), getString(R.string.camera_shotted)))
        list.add(lightHead)
        list.add(HeadEntity(getString(R.string.front_icon), getString(R.string.camera_swich)))

        toolbar?.rightList = list
        toolbar?.itemClickListener = { _, headEntity, type ->
            when {
                headEntity.topTX == getString(R.string.selected_icon) -> {
                    SeeAllVideoActivity.startActivity(this, 1)
                }
                headEntity.topTX == getString(R.string.light_icon) -> {
                    // Passes the inverse of isFlashOn, so each tap toggles the flash.
                    setFlash(type, !isFlashOn)
                }
                headEntity.topTX == getString(R.string.front_icon) -> {
                    // Flash is switched off before the lens flips, since isFlashOn is true
                    // there.
                    if (isFlashOn) setFlash(1, !isFlashOn)
                    camera.toggleFacing()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Mode 1 is video, as the shutter logic below reads it, so fromWhere 42 starts in photo
        // mode and every other value starts in video mode.
        b.bottomClick.init(if (fromWhere == 42) 0 else 1)
        b.ivCameraBtn.setImageResource(if (fromWhere == 42) R.drawable.camera_photo else R.drawable.camera_record)

        val mRecordTime = Utils.AudioTime()
        b.cpbRecordLoading.max = 1
        animator.duration = 15000
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            b.cpbRecordLoading.progress = value
            mRecordTime.setTimeInSecond(animator.currentPlayTime / 1000)
            b.cameraRecordTime.text = mRecordTime.time
        }
        animator.repeatCount = ValueAnimator.INFINITE

        // One listener serves the shutter button and both tabs; f(...)!! throws if either tab id
        // is missing from the layout.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    R.id.iv_camera_btn -> {

                        if (1 == b.bottomClick.getMode()) captureVideoSnapshot() else capturePictureSnapshot()
                    }
                    // The move direction depends on fromWhere, mirroring the starting mode chosen
                    // above, so tapping a tab always lands on that tab's mode.
                    R.id.tv_video -> {
                        if (fromWhere == 42) {
                            b.bottomClick.moveRight()
                        } else {
                            b.bottomClick.moveLeft()
                        }
                        b.ivCameraBtn.isSelected = false
                        b.ivCameraBtn.setImageResource(R.drawable.camera_record)
                    }
                    R.id.tv_photo -> {
                        if (fromWhere == 42) {
                            b.bottomClick.moveLeft()
                        } else {
                            b.bottomClick.moveRight()
                        }
                        b.ivCameraBtn.setImageResource(R.drawable.camera_photo)
                    }
                }
            }
        }.setViews(b.ivCameraBtn, f(R.id.tv_video)!!, f(R.id.tv_photo)!!)
    }

    /**
     * X coordinates of the last touch-down and touch-up on the preview, used to detect a swipe.
     */
    var x1 = 0f
    var x2 = 0f

    override fun initCamera() {
        super.initCamera()
        camera.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // Touches are ignored during capture, so the mode cannot change mid-recording.
                // Returning false in every case leaves the event to the camera view's own
                // handling.
                if (camera.isTakingVideo || camera.isTakingPicture) return false
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    x1 = motionEvent.x
                }
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    x2 = motionEvent.x
                    // A horizontal move over 50 px counts as a swipe; the icon follows the mode
                    // it lands on (1 = video).
                    if (x1 - x2 > 50) {
                        b.bottomClick.moveRight()
                        b.ivCameraBtn.setImageResource(if (1 == b.bottomClick.getMode()) R.drawable.camera_record else R.drawable.camera_photo)
                    } else if (x2 - x1 > 50) {
                        b.bottomClick.moveLeft()
                        b.ivCameraBtn.isSelected = false
                        b.ivCameraBtn.setImageResource(if (1 == b.bottomClick.getMode()) R.drawable.camera_record else R.drawable.camera_photo)
                    }
                }
                return false
            }


        })

    }

    private fun captureVideoSnapshot() {
        // Video snapshots are taken only with a GL surface preview; with any other preview the
        // shutter silently does nothing in video mode.
        if (camera.preview !== Preview.GL_SURFACE) {
            return
        }

        // The shutter toggles recording, and isSelected mirrors whether it is running. The
        // controls and toolbar hidden here are shown again in videoRecordingEnd.
        if (camera.isTakingVideo) {
            camera.stopVideo()
            b.ivCameraBtn.isSelected = false
        } else {

            camera.takeVideoSnapshot(getVideoPath())
            b.ivCameraBtn.isSelected = true
            b.bottomClick.visibleOrInvisible(false)
            b.cameraRecordTime.visible()
            toolbar?.gone()
        }
    }

    /**
     * The folder is created if missing and the file is named by the current millisecond, so for
     * example 1234.mp4. Two calls in the same millisecond would get the same name.
     */
    private fun getVideoPath(): File {
        val dir: String = if (fromWhere == 42) {
            MediaConfig.recordVideoOfChatCache
        } else {
            MediaConfig.recordVideoCache
        }
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }

        return File(file.absolutePath, "${System.currentTimeMillis()}.mp4")
    }

    /**
     * Collects captured or returned media across callbacks. Only an activity result with code 1
     * clears it, so successive captures keep adding to it.
     */
    private val filePath = ArrayList<AlbumEntity>()

    override fun getIntentData() {
        super.getIntentData()
        fromWhere = intent.getIntExtra("fromWhere", 0)
    }

    override fun backVideoToken(video: AlbumEntity) {
        super.backVideoToken(video)
        // For fromWhere 42 the recorded file is returned as one entity. Otherwise
        // videosplitSection splits it into pieces, and each piece becomes its own entity.
        if (fromWhere == 42) {
            filePath.add(video)
            back(filePath)
        } else {

            runOnUiThread {
                VideoEditUtil.getInstance().videosplitSection(video.sourcePath, this, object : CommonForDataCallBack<ArrayList<String>> {
                    override fun callBack(data: ArrayList<String>) {
                        for (s in data) {
                            val videoEntity = AlbumEntity()
                            videoEntity.sourcePath = s
                            // Duration and size are read from each piece on disk, while width and
                            // height are copied from the source video.
                            videoEntity.duration = TimeUtil.instance.getVideoDuration(s).toLong()
                            val file = File(s)
                            videoEntity.size = file.length()
                            videoEntity.width = video.width
                            videoEntity.height = video.height
                            filePath.add(videoEntity)
                        }
                        // 9913 returns the pieces to the caller; any other value adds filePath to
                        // the shared selection and opens SeeAllVideoActivity.
                        if (9913 == fromWhere) {
                            back(filePath)
                        } else {
                            AlbumSelectionConfig.instance.selectAlbumList.addAll(filePath)
                            SeeAllVideoActivity.startActivity(this@CameraActivity)
                        }
                    }
                })
            }
        }
    }

    override fun backPictureTaken(picture: AlbumEntity) {
        super.backPictureTaken(picture)
        // Photos are not split, so one picture adds exactly one entity before the same routing as
        // videos.
        filePath.add(picture)
        if (fromWhere == 42 || 9913 == fromWhere) {
            back(filePath)
        } else {
            AlbumSelectionConfig.instance.selectAlbumList.addAll(filePath)
            SeeAllVideoActivity.startActivity(this)
        }

    }

    override fun videoRecordingStart() {
        super.videoRecordingStart()
        // Starts the timer and ring when recording actually begins, not when the shutter is
        // tapped.
        animator.start()
    }

    override fun videoRecordingEnd() {
        super.videoRecordingEnd()
        // end() stops the infinite repeat. Progress is reset to 0 explicitly so the ring starts
        // empty on the next recording.
        animator.end()
        b.cpbRecordLoading.setProgress(0f)
        b.bottomClick.visible()
        b.cameraRecordTime.gone()
        toolbar?.visible()
    }

    fun back(absolutePath: MutableList<AlbumEntity>) {
        // The list is stored as "data" on this activity's own launch intent, which is then
        // returned as the result. The cast relies on the list being a Serializable ArrayList, as
        // filePath is.
        intent.putExtra("data", absolutePath as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, not requestCode. RESULT_OK from a child screen is forwarded
        // to this screen's caller, and this screen finishes.
        when (resultCode) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            // Code 1 replaces filePath with the child's "data" list, so the next return reflects
            // the child's edits.
            1 -> {
                val list: MutableList<AlbumEntity> =
                        data?.getSerializableExtra("data") as ArrayList<AlbumEntity>
                filePath.clear()
                filePath.addAll(list)

            }
        }
    }

    override fun onBackPressed() {
        // A confirmation dialog is shown when recording is in progress or when the shared
        // selection holds items. Otherwise back works as normal.
        if (camera.isTakingVideo || AlbumSelectionConfig.instance.selectAlbumList.isNotEmpty()) {
            finishTip()
        } else {
            super.onBackPressed()
        }
    }

    private fun finishTip() {
        val popCommonDialog = PopCommonConfirmDialog(this, resources.getString(R.string.pop_title_normal),
                "是否放弃已录制视频",
                "放弃", object : CommonCallBack {
            // On confirm, the camera listener removal is posted to the UI thread and the activity
            // finishes right away.
            override fun callBack() {
                runOnUiThread {
                    camera.removeCameraListener(listener)
                }
                finish()
            }
        })
        popCommonDialog.showAtBottom(window.decorView)
    }

}
