/*
 * Shows the name, size and type icon of one chat file. The caller uses startActivity, which stores
 * an ImRemarkModel in the intent under "extra_data_model". getIntentData reads it back, and
 * initView fills the views from it. If the extra is absent, the model stays null and the views
 * keep their layout defaults.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.extensions.string2FitMemorySize
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.IconUtils
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ImRemarkModel

class ChatFileInfoActivity : BaseActivity() {

    private var imRemarkModel: ImRemarkModel? = null

    override fun getIntentData() {
        super.getIntentData()
        // The key must match the one written in startActivity. A missing extra yields null.
        imRemarkModel = intent.getParcelableExtra("extra_data_model")
    }

    override fun initView() {
        super.initView()
        //初始化头部
        setHeadTitle(R.string.file_text)

        imRemarkModel?.let {
            findViewById<TextView>(R.id.tv_fileName).text = it.fileName
            // A null size counts as 0. The number is turned into a string before
            // string2FitMemorySize formats it.
            findViewById<TextView>(R.id.tv_fileSize).text = (it.fileSize ?: 0L).toString().string2FitMemorySize()
            val fileType = it.fileType
            val fileMime = it.fileMime
            val fileRealExt = it.fileName
            // A null mime or name is passed as an empty string.
            findViewById<ImageView>(R.id.iv_fileType).setImageResource(
                IconUtils.getFileTypeIcon(fileType, fileMime ?: "", fileRealExt ?: "")
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goudrive_file_info
    }

    override fun showToolbar(): Boolean {
        return true
    }

    companion object {
        fun startActivity(context: Context, imRemarkModel: ImRemarkModel) {
            val intent = Intent(context, ChatFileInfoActivity::class.java)
            // The cast picks the Parcelable overload of putExtra, so getParcelableExtra can read
            // the value back.
            intent.putExtra("extra_data_model", imRemarkModel as Parcelable)
            context.startActivity(intent)
        }
    }
}
