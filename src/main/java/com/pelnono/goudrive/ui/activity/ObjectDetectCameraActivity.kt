/*
 * Opens a picture-mode camera screen for object detection and sends one image, either a snapshot
 * or a single album pick, on to ObjectDetectActivity. Entry goes through startActivity, which asks
 * for the Permission.PICTURE permissions before the screen is launched. The toolbar offers a flash
 * toggle and an album button, and the two are told apart by their icon text. The flash is switched
 * off before the user leaves for the album or for the detection screen. The album result comes
 * back through onActivityResult by way of the shared AlbumSelectionConfig selection list.
 */
package com.pelnono.goudrive.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.hjq.permissions.XXPermissions
import com.otaliastudios.cameraview.controls.Mode
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.Permission
import com.pelnono.goudrive.R
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.media.ui.BaseCameraActivity
import com.pelnono.media.widget.BottomView

/**
 * 相机预览界面
 */
class ObjectDetectCameraActivity : BaseCameraActivity() {

    companion object {
        fun startActivity(activity: Activity) {
            // The screen is opened only when isAll is true. If isAll is false and isQuick is
            // false, the system permission settings open instead. If isQuick is true, nothing
            // happens.
            CheckMyPermissionUtils.instance.setOnPermissionCallBack(
                activity,
                object : CheckMyPermissionUtils.IsPermissionCallBack {
                    override fun onPermissionResult(
                        isPermissioned: Boolean,
                        isAll: Boolean,
                        isQuick: Boolean
                    ) {
                        if (isAll) {// 权限全部授予后打开相机界面
                            val intent = Intent(activity, ObjectDetectCameraActivity::class.java)
                            activity.startActivity(intent)
                        } else {
                            if (!isQuick) {
                                XXPermissions.gotoPermissionSettings(activity)
                            }
                        }
                    }

                },
                *Permission.PICTURE
            )

        }
    }

    private lateinit var mIvCameraBtn: ImageView
    private lateinit var bottomView: BottomView

    /**
     * Locks the base camera to picture mode, hides the video tab and gives the shutter button the
     * photo icon.
     */
    override fun initView() {
        super.initView()
        setCameraMode(Mode.PICTURE)
        setHeadTitle(R.string.object_detect)
        bottomView = findViewById(R.id.bottom_click)
        bottomView.init(0)
        findViewById<View>(R.id.tv_video).visibleOrGone(false)
        mIvCameraBtn = findViewById(R.id.iv_camera_btn)
        mIvCameraBtn.setImageResource(R.drawable.camera_photo)
    }

    override fun initToolbar() {
        super.initToolbar()

        // lightHead is added first, so its position is 0. That is the same index passed by the
        // setFlash(0, false) calls in this class.
        val rightList = arrayListOf<HeadEntity>()
        rightList.add(lightHead)
        rightList.add(
            HeadEntity(
                getString(R.string.iconfont_album),
                getString(R.string.album_str)
            )
        )
        getToolbar()?.setRightList(rightList)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // This is a reference check, because only the shutter view is registered with this
                // listener.
                if (v === mIvCameraBtn) {
                    capturePictureSnapshot()
                }
            }
        }.setViews(mIvCameraBtn)

        // Entries are matched by their topTX icon string rather than by position, so reordering
        // rightList does not break the branches.
        getToolbar()?.setItemClickListener { view, headEntity, i ->
            if (headEntity.topTX == getString(R.string.iconfont_album)) {
                // Turns the flash off before leaving for the album.
                this.setFlash(0, false)
                // Requests a single, uncompressed album image, with GIFs allowed.
                AlbumSelector.create(context as Activity)
                    .openAlbum()
                    .setCanGif(true)
                    .setMaxCount(1)
                    .setCompresss(false)
                    .start()
            } else if (headEntity.topTX == getString(R.string.light_icon)) {
                // Toggles the flash entry at the clicked index i, using the current isFlashOn
                // state.
                this.setFlash(i, !isFlashOn)
            }
        }
    }

    /**
     * 拍照回调
     */
    override fun backPictureTaken(picture: AlbumEntity) {
        super.backPictureTaken(picture)
        // The flash is turned off before handing over the snapshot, so it does not stay lit behind
        // the next screen.
        this.setFlash(0, false)
        ObjectDetectActivity.startActivity(this, picture)
    }

    /**
     * 相册回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is handled only when it is RESULT_OK with request code 9903 and the shared
        // selection list is non-empty; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9903) {
                val selectAlbumList = AlbumSelectionConfig.instance.selectAlbumList
                if (selectAlbumList.isNotEmpty()) {
                    // Closes the picker through AppManager before opening detection with the first
                    // selected entry.
                    AppManager.instance().finishActivity(AlbumPickerActivity::class.java)
                    ObjectDetectActivity.startActivity(this, selectAlbumList[0])
                }
            }
        }
    }

}
