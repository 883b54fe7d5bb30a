/*
 * Runs a full-screen QR scanner and reduces every successful decode to one string passed to the
 * subclass's scanResultHandle. Codes come either from the live ScannerView through
 * onScannerCompletion, or from an album image picked through the toolbar and decoded with
 * CodeUtils in onActivityResult. Lifecycle callbacks forward to the scanner: the camera permission
 * is checked on every start, and on pause the scanner is paused and the light is forced off. The
 * checkbox, its label and the scanner torch are changed only through toggleLight, which keeps the
 * three in step.
 */
package com.pelnono.media.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.google.zxing.Result
import com.google.zxing.client.result.ParsedResult
import com.hjq.permissions.XXPermissions
import com.mylhyl.zxing.scanner.OnScannerCompletionListener
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.media.R
import com.pelnono.media.databinding.ActivityScannerBinding
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector

@SuppressLint("Registered")
abstract class BaseScanActivity : BaseBindActivity<ActivityScannerBinding>(), OnScannerCompletionListener, CompoundButton.OnCheckedChangeListener {

    override fun getLayoutId(): Int = R.layout.activity_scanner
    override fun showToolbar(): Boolean = true
    override fun transparentStatusBar(): Boolean = true

    /**
     * The fullscreen flag is set before super.onCreate; keep-screen-on is added afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Checking in onStart repeats the check after the user comes back from the settings screen
     * opened by launchAppDetailsSettings.
     */
    override fun onStart() {
        super.onStart()
        checkCameraPermission()
    }

    override fun initView() {
        super.initView()

        toolbar!!.goneLine = true

        b.scannerView.apply {
            setMediaResId(R.raw.beep)
            setDrawText(getString(R.string.scan_tip), true)
            setLaserFrameBoundColor(ContextCompat.getColor(this@BaseScanActivity, R.color.primary))
            setLaserLineResId(R.drawable.scan_light)
            setOnScannerCompletionListener(this@BaseScanActivity)
            // Corner width 3 and corner length 25 are passed through unchanged to the scanner
            // view.
            setLaserFrameCornerWidth(3)//边角宽度
            setLaserFrameCornerLength(25)//边角长度
            setOnScannerCompletionListener(this@BaseScanActivity)
        }

        // The toolbar gets a single right-hand album entry, and the subtitle is cleared to an
        // empty string.
        val rightList: ArrayList<HeadEntity> = ArrayList()
        rightList.add(HeadEntity(getString(R.string.iconfont_album), getString(R.string.album_str)))
        setSubTitle("")
        toolbar?.rightList = rightList

        // The click handler finds the album entry by comparing its bottomTx with the text of
        // album_str, so both must resolve to the same string.
        toolbar?.itemClickListener = { _, item, _ ->
            if (item.bottomTx == getString(R.string.album_str)) {
                // Opens the picker with GIFs allowed and compression off; the chosen image comes
                // back through onActivityResult.
                AlbumSelector.create(context as Activity)
                    .openAlbum()
                    .setCanGif(true)
                    .setCompresss(false)
                    .start()
            }
        }

        toolbar?.setHeadBg(R.color.transparent)

    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cbLightToggle.setOnCheckedChangeListener(this)
    }

    override fun onResume() {
        // The scanner resumes before super.onResume and pauses before super.onPause.
        b.scannerView.onResume()
        super.onResume()
    }

    override fun onPause() {
        b.scannerView.onPause()
        // The light is turned off on every pause, so the checkbox shows unchecked when the screen
        // returns.
        toggleLight(false)
        super.onPause()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        toggleLight(isChecked)
    }

    /**
     * A null result or empty text opens the retry-or-back dialog instead of reaching
     * scanResultHandle.
     */
    override fun onScannerCompletion(rawResult: Result?, parsedResult: ParsedResult?, barcode: Bitmap?) {
        if (rawResult == null || TextUtils.isEmpty(rawResult.text)) {
            alertDialog(R.string.failure_of_qrcode_parsing)
        } else {
            val resultString: String = rawResult.text
            scanResultHandle(resultString)
        }
    }

    /**
     * "Back" closes the activity. "Continue" restarts the preview with no delay, so scanning
     * resumes at once.
     */
    private fun alertDialog(msg: Int) {
        AlertDialog.Builder(this)
            .setTitle(R.string.pop_title_normal)
            .setMessage(msg)
            .setNegativeButton(R.string.back, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    finish()
                }
            })
            .setPositiveButton(R.string.continue_scan_code, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    restartPreviewAfterDelay(0L)
                    di.dismiss()
                }
            }).show()
    }

    /**
     * Receives the decoded text from both the live scanner and the album image path.
     */
    abstract fun scanResultHandle(result: String)

    protected fun restartPreviewAfterDelay(delayMS: Long) {
        b.scannerView.restartPreviewAfterDelay(delayMS)
    }

    /**
     * Assigning isChecked calls onCheckedChanged only when the value changes. For example, if
     * pause turns off a checked box, the nested call finds it already false and stops, so the
     * scanner light is switched off twice, which does no harm.
     */
    private fun toggleLight(isChecked: Boolean) {
        b.cbLightToggle.isChecked = isChecked
        b.cbLightToggle.setText(if (isChecked) R.string.scan_flashlight_off else R.string.scan_flashlight_on)
        b.scannerView.toggleLight(isChecked)
    }

    /**
     * Only isAll is used. Anything short of every requested permission being granted opens the
     * settings dialog.
     */
    private fun checkCameraPermission() {
        CheckMyPermissionUtils.instance
            .setOnPermissionCallBack(this, object : CheckMyPermissionUtils.IsPermissionCallBack {
                override fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean) {
                    if (!isAll) launchAppDetailsSettings()
                }
            }, Manifest.permission.CAMERA)
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must pick one button. "Set
     * up" keeps the activity and opens the system permission settings; "cancel" closes the
     * activity.
     */
    private fun launchAppDetailsSettings() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.jurisdiction_apply))
            .setMessage(getString(R.string.jurisdiction_camera))
            .setPositiveButton(R.string.to_set_up,
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        CheckMyPermissionUtils.instance
                        XXPermissions.gotoPermissionSettings(this@BaseScanActivity)
                        di.cancel()
                    }
                }).setNegativeButton(R.string.cancel,
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        di.cancel()
                        finish()
                    }
                }).setCancelable(false).create().show()
    }


    /**
     * Only an OK result with request code 9903 is handled. From the selection, only the first
     * entity is decoded. An empty list or a null path ends silently, while a decode failure shows
     * an error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 9903: result of the album selection
            if (requestCode == 9903) {
                val entities = AlbumSelectionConfig.getInstance().selectAlbumList
                if (entities != null && entities.isNotEmpty()) {
                    val header = entities[0]
                    val sourcePath = header.sourcePath
                    if (sourcePath != null) {
                        CodeUtils.scanningImage(sourcePath, object : CodeUtils.AnalyzeCallback {
                            override fun onAnalyzeSuccess(result: String) {
                                scanResultHandle(result)
                            }

                            override fun onAnalyzeFailed() {
                                ToastUtils.error(getString(R.string.scan_no_found))
                            }
                        })
                    }

                }
            }
        }
    }

}
