/*
 * Runs the shared GouDriveListActivity folder list in private-space mode. The folder and space
 * details arrive as Intent extras under the keys set in startActivity.
 * GouDriveApp.instance.isEnterPrivateSpace is set to true in onCreate and false in onDestroy, so
 * other code can check it while this screen exists. A tip banner is shown until it is tapped once,
 * and that choice is saved in MMKV so it stays hidden on later visits.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.visibility
import com.pelnono.goudrive.GouDriveApp
import com.pelnono.goudrive.R

/**
 * 私密空间的主界面
 */
class PrivateSpaceMainActivity : GouDriveListActivity() {

    companion object {
        /**
         * These extra keys, including "folder_operate" for operateType and "psw", are the ones
         * read by the inherited list screen.
         */
        fun startActivity(
            context: Context,
            resourceId: String?,
            folderName: String?,
            operateType: Int,
            spaceId: String?,
            curFolderPath: String?,
            psw: String?
        ) {
            val intent = Intent(context, PrivateSpaceMainActivity::class.java)
            intent.putExtra("folder_id", resourceId)
            intent.putExtra("folder_name", folderName)
            intent.putExtra("folder_operate", operateType)
            intent.putExtra("cur_folder_path", curFolderPath)
            intent.putExtra("spaceId", spaceId)
            intent.putExtra("psw", psw)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GouDriveApp.instance.isEnterPrivateSpace = true
    }

    override fun initView() {
        super.initView()
        setPrivateSpaceMain(true)
        val llCreatePrivateSpaceTip = findViewById<LinearLayout>(R.id.ll_create_private_space_tip)
        // The MMKV default is true, so the tip is visible on first entry and until the stored flag
        // becomes false.
        llCreatePrivateSpaceTip.visibility(
            App.instance.mmkv.decodeBool(
                "create_private_space_tip",
                true
            )
        )
    }

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v === findViewById<View>(R.id.ll_create_private_space_tip)) {
                    // The flag is saved before the view is hidden, so every later launch reads
                    // false and keeps the tip hidden.
                    App.instance.mmkv.encode("create_private_space_tip", false)
                    v.visibleOrGone(false)
                }
            }

        }.setViews(findViewById(R.id.ll_create_private_space_tip))
    }

    override fun onDestroy() {
        // The flag is cleared before super.onDestroy runs.
        GouDriveApp.instance.isEnterPrivateSpace = false
        super.onDestroy()
    }

}
