/*
 * A full-screen activity shows a list of image paths in a swipeable pager and opens it at a chosen
 * index. The companion starter puts the paths and start index into the intent and launches for a
 * result with request code 9906. initValue reads both back, gives the list to the injected adapter
 * and moves the pager to the index. The bottom bar and the toolbar's right-hand menu are hidden.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.socks.library.KLog
import com.pelnono.base.extensions.gone
import com.pelnono.media.R
import com.pelnono.media.adapter.GallerySimplePreviewAdapter
import com.pelnono.media.hilt.AlbumSelectionConfig

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 *description 简单图片预览
 */
@AndroidEntryPoint
class GallerySimplePreviewActivity:Hilt_GallerySimplePreviewActivity(){
    companion object{
        const val REQUESTCODE = 9906
        /**
         * The "list" and "position" keys must match the ones initValue reads. The list goes in as
         * a Serializable extra and comes back through getSerializableExtra.
         */
        fun startActivity(activity: Activity,list:ArrayList<String>,positon:Int){
            val intent = Intent(activity, GallerySimplePreviewActivity::class.java)
            intent.putExtra("list",list)
            intent.putExtra("position",positon)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    @Inject
    lateinit var adapter: GallerySimplePreviewAdapter

    @Inject
    lateinit var albumSelectionConfig: AlbumSelectionConfig

    private var mCurItem = 0
    private var isSelected = false
    override fun getLayoutId() = R.layout.activity_preview

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.picture_preview))
        val bottomView = findViewById<RelativeLayout?>(R.id.rl_img_preview_bottom)
        bottomView?.isClickable = false
        bottomView?.setBackgroundResource(R.drawable.bg_img_preview_bottom)
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar!!.goneLine = true
        toolbar?.rightList = ArrayList()
        bottomView?.gone()
    }

    override fun getIntentData() {
        isSelected = intent.getBooleanExtra("isSelected",false)
    }

    override fun initValue() {
        // The adapter's activity and long-click listener are set before super.initValue(). The
        // listener returns true, so a long press is consumed and goes no further.
        adapter.activity = this
        adapter.longClickListener = View.OnLongClickListener {
            KLog.json("!3213")
            true
        }
        super.initValue()
        val list = intent.getSerializableExtra("list") as ArrayList<String>
        adapter.data = list

        val viewPager = findViewById<ViewPager?>(R.id.baseViewPager)
        viewPager?.adapter = adapter

        // If "position" is missing, the pager starts at 0. Passing false jumps to the page with no
        // scroll animation, and this only works once the adapter above is attached.
        mCurItem = intent.getIntExtra("position",0)
        viewPager?.setCurrentItem(mCurItem,false)

        // The toolbar is handed to the adapter through a nullable ViewGroup cast.
        adapter.mTopContainer = toolbar as ViewGroup?

    }

    override fun isFullScreen()= true

    override fun transparentStatusBar()=true

}
