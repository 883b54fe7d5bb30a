/*
 * Routes a decoded scan result to one of three screens. Share-resource codes lose their prefix and
 * go to the share-access view model. Share-page links open in a web page, and anything else opens
 * a generic result screen. When share access succeeds, the preview restarts so another code can be
 * scanned.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.config.GouDriveUrlConfig
import com.pelnono.base.ui.WebActivity
import com.pelnono.goudrive.viewmodel.ShareAccessViewModel
import com.pelnono.media.ui.BaseScanActivity
import com.pelnono.user.ui.QrCodeResultActivity

class ScannerActivity : BaseScanActivity() {

    companion object {
        // 跳转方法
        fun startActivity(
            context: Context
        ) {
            val intent = Intent(context, ScannerActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set in initValue and used by scanResultHandle, so initValue must run before any scan result
     * is handled.
     */
    private lateinit var shareAccessViewModel: ShareAccessViewModel

    override fun initValue() {
        super.initValue()
        shareAccessViewModel =
            ViewModelProviders.of(this).get(ShareAccessViewModel::class.java)

        // A zero delay restarts the camera preview as soon as access succeeds.
        shareAccessViewModel.accessSuccess.observe(this, Observer {
            restartPreviewAfterDelay(0L)
        })
    }


    override fun scanResultHandle(result: String) {
        // The share-resource prefix is checked first, so a result matching it never reaches the
        // web-page branch.
        when {
            result.startsWith(GouDriveUrlConfig.gouDriveShareRes) -> {
                // Stripping the prefix leaves the share key, e.g. the prefix followed by abc gives
                // abc.
                val replace = result.replace(GouDriveUrlConfig.gouDriveShareRes, "")
                shareAccessViewModel.shareAccess(this, replace, "")
            }
            result.startsWith("http://app.share-host.example/h5/share/index.html?type=") or result.startsWith(
                GouDriveUrlConfig.GOU_DRIVE_SHARE_QR_CODE_PRE
            )
            -> {
                WebActivity.start(this, result, true)
            }
            else -> {
                // Fallback for any result that matches neither prefix.
                QrCodeResultActivity.startActivity(this, result)
            }
        }
    }
}
