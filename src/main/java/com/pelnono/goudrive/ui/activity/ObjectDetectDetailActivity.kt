/*
 * Shows one object-detection match, an image decoded from base64 and the object name looked up
 * from its classify_id, with a report-error action in the toolbar. The result is not passed in the
 * Intent. It is read from the shared GouDriveUtils.instance.objectResultModel, so a caller must
 * set that field before calling startActivity. The field is cleared when the screen is truly
 * destroyed, and kept while the screen is recreated for a configuration change.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.extensions.base64ToBitmap
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.ObjectDetectDetailModel
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.widget.ReportErrorDialog
import com.pelnono.hugou.ndk.`object`.ObjectUtils

class ObjectDetectDetailActivity : BaseActivity() {

    companion object {

        fun startActivity(context: Context) {
            val intent = Intent(context, ObjectDetectDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_object_detect_detail
    }

    private lateinit var modelResult: ObjectDetectDetailModel

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        // The !! throws if the shared model was never set or has already been cleared by an
        // earlier onDestroy.
        modelResult = GouDriveUtils.instance.objectResultModel!!
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.match_info_title)
        val ivLogo = findViewById<ImageView>(R.id.iv_object_detect_detail_logo)
        // If bmpBase64 is null, the ?. chain passes null to the ImageView, which leaves it without
        // an image.
        ivLogo.setImageBitmap(modelResult.bmpBase64?.base64ToBitmap())

        val tvObjectName = findViewById<TextView>(R.id.tv_object_detect_detail_name)
        // When there is no objectResult, -1 is passed as the id.
        tvObjectName.text = ObjectUtils.instance.getObjectNameById(modelResult.objectResult?.classify_id ?: -1)

    }

    override fun initToolbar() {
        super.initToolbar()
        val rightList = arrayListOf<HeadEntity>()
        rightList.add(
            HeadEntity(
                getString(R.string.iconfont_complaint), getString(R.string.report_error)
            )
        )
        getToolbar()?.setRightList(rightList)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The report dialog receives the same base64 image shown in the logo view.
        getToolbar()?.setItemClickListener { _, headEntity, _ ->
            if (headEntity.topTX == getString(R.string.iconfont_complaint)) {
                // 弹窗上报错误
                ReportErrorDialog(this, modelResult.bmpBase64).show()
            }
        }
    }

    override fun onDestroy() {
        // Keeping the model during a configuration change lets the recreated activity read it
        // again in getIntentData.
        if (!isChangingConfigurations) {
            GouDriveUtils.instance.objectResultModel = null
        }
        super.onDestroy()
    }
}
