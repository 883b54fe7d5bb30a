/*
 * Shows one feedback or complaint entry that startActivity passes in as intent extras.
 * getIntentData reads the entity and the type string. initView sets the title and, only when both
 * values are non-null, calls setData to fill the reply, target, phone and description sections.
 * setImages then appends one thumbnail per image path, and each thumbnail opens a gallery preview
 * at its own index.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.pelnono.base.Config
import com.pelnono.base.extensions.load
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.IconUtils
import com.pelnono.base.utils.ScreenUtils
import com.pelnono.base.utils.TimeUtil
import com.pelnono.media.ui.GallerySimplePreviewActivity
import com.pelnono.user.R
import com.pelnono.user.model.entity.FeedBackInfoEntity

import kotlinx.android.synthetic.main.activity_feedback_detail.*

class FeedBackDetailAcitvity : BaseActivity() {

    private var info: FeedBackInfoEntity? = null
    private var type: String? = null
    // Compared with type to pick the complaint strings; any other value, null included, gets the
    // feedback strings.
    private val complaint = "Complaint"

    companion object {
        private const val INFO = "data"
        private const val TYPE = "type"
        fun startActivity(context: Context, info: FeedBackInfoEntity?, type: String?) {
            val intent = Intent(context, FeedBackDetailAcitvity::class.java)
            intent.putExtra(INFO, info)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_feedback_detail

    override fun getIntentData() {
        super.getIntentData()
        // The safe cast turns a missing or wrong-typed extra into null, which leaves every section
        // unfilled.
        info = intent.getSerializableExtra(INFO) as? FeedBackInfoEntity
        type = intent.getStringExtra(TYPE)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(if (complaint == type) R.string.complaint_detail else R.string.feedback_detail)
        info?.let { infoEntity ->
            type?.let {
                setData(infoEntity, it)
            }
        }
    }

    private fun setData(info: FeedBackInfoEntity, type: String) {
        //回复结果
        if (info.status == 0) {
            // Status 0 means there is no reply yet, so the result block is hidden and the
            // in-progress text is shown; any other status shows the reply.
            ll_result.visibility = View.GONE
            tv_result_doing.visibility = View.VISIBLE
        } else {
            tv_result_doing.visibility = View.GONE
            ll_result.visibility = View.VISIBLE
            tv_reply_result.text = info.replyContent
            // A replyTime of 0 falls back to the creation time.
            tv_reply_time.text =
                TimeUtil.instance?.getFormatTimeToSeconds(if (info.replyTime == 0L) info.createTime else info.replyTime)
        }
        //回复对象
        if (info.moduleName != null) {
            // The target block appears only when moduleName is set, with an avatar that IconUtils
            // builds from that name.
            ll_target.visibility = View.VISIBLE
            tv_create_time.text = TimeUtil.instance?.getFormatTimeToSeconds(info.createTime)
            tv_name.text = info.moduleName
            val avatar = info.moduleName?.let { IconUtils.getTextFileIcon("", it) }
            avatar?.let {
                iv_avatar.load(it)
            }
        }
        //反馈人电话
        if (!info.userTel.isNullOrEmpty()) {
            // The phone row and its label are made visible only when userTel has text.
            tv_reply_tel.text = info.userTel
            tv_reply_tel.visibility = View.VISIBLE
            tv_tel_label.visibility = View.VISIBLE
        }

        //反馈详情（投诉详情）
        tv_reply_title.setText(if (complaint == type) R.string.complaint_description else R.string.feedback_description)
        tv_reply_detail.text = info.feedbackContent
        setImages(info.images)
    }

    private fun setImages(images: List<String>?) {
        // A null or empty list returns early and leaves the image label and row as the layout
        // defines them.
        if (images.isNullOrEmpty()) return
        tv_images_label.visibility = View.VISIBLE
        ll_images.visibility = View.VISIBLE
        val context = this
        images.forEachIndexed { index, image ->
            val imageView = ImageView(context)
            // Each thumbnail is 66 dp square with a 5 dp right margin, and ScreenUtils.dip2px
            // converts both sizes to pixels.
            val layoutParams = LinearLayout.LayoutParams(
                ScreenUtils.dip2px(context, 66),
                ScreenUtils.dip2px(context, 66)
            )
            layoutParams.setMargins(0, 0, ScreenUtils.dip2px(context, 5), 0)
            imageView.layoutParams = layoutParams
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The stored path is appended to Config.skyDriveMediaIp to form the address.
            imageView.load(
                "${Config.skyDriveMediaIp}$image",
                R.drawable.image
            )
            // The preview gets the whole list plus this thumbnail's index. Views are appended in
            // list order, so the index matches the thumbnail's position in the row.
            imageView.setOnClickListener {
                GallerySimplePreviewActivity.startActivity(
                    this@FeedBackDetailAcitvity.context as Activity,
                    images as ArrayList<String>, index
                )
            }
            ll_images.addView(imageView)
        }
    }

}
