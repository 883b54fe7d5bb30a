/*
 * Shows album images in a three-column grid with a bottom bar for the original-size toggle and the
 * done button, and leaves the adapter to subclasses. The selection is shared through the
 * AlbumSelectionConfig singleton and the toggle through AlbumPickMemoryUtil. A tap on an item
 * either refreshes the bar or opens preview or cropping. Done either finishes at once or first
 * compresses every selected image on an IO thread and writes the new paths back. In crop mode the
 * bar is hidden, and a tap replaces the whole selection with the tapped item.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.visible
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.media.R
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil
import com.pelnono.thirdlib.lubancompress.Luban

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 选择相册列表图片基类
 */
abstract class BaseAlbumPickerActivity : BaseActivity() {
    /**
     * Assigned in initView, so it must not be read before that runs.
     */
    lateinit var recyclerView: RecyclerView
    private var compressDisposable: Disposable? = null

    abstract fun adapter(): BaseNormalAdapter<AlbumEntity>

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    override fun initView() {
        super.initView()
        recyclerView = findViewById<RecyclerView>(R.id.baseRecyclerView)
        // Uses a 3-column grid with 6dp spacing. The empty view is dismissed and pull-to-refresh
        // is switched off for this screen.
        recyclerView.init(adapter(),3)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        findViewById<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.isEnabled = false
        recyclerView.addItemDecoration(GridSpaceDecoration2(3, dp2px(6)))
    }

    /**
     * 在列表底部添加操作栏
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bottomView = View.inflate(this, R.layout.include_img_picker_bottom, null)
        // The bar's layout params are cast to RelativeLayout.LayoutParams next, which holds only
        // when baseContentView is a RelativeLayout.
        baseContentView?.addView(bottomView)
        (bottomView.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        }
        (findViewById<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.layoutParams as RelativeLayout.LayoutParams).apply {
            // Placing the refresh layout above the bar keeps the last grid row from sitting
            // underneath the bar.
            addRule(RelativeLayout.ABOVE, bottomView.id)
        }
        // singleClickListener is a property initialised during construction, so it is already set
        // here even though it is declared below onCreate.
        singleClickListener.setViews(bottomView.findViewById<View>(R.id.tv_img_picker_source), bottomView.findViewById<View>(R.id.btn_img_pick_done))
        if (AlbumSelectionConfig.instance.isChop) bottomView.gone() else bottomView.visible()
    }

    open fun finishResult() {
        dismissDialog()
        setResult(Activity.RESULT_OK, intent)
        // Clearing the shared flag keeps this session's original-size choice from carrying over to
        // the next picker.
        AlbumPickMemoryUtil.instance.isSelectSource = false
        finish()
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.tv_img_picker_source -> {
                    // Flips the toggle, refreshes its label and stores the choice where
                    // doneOperate reads it to decide whether to skip compression.
                    findViewById<TextView>(R.id.tv_img_picker_source).apply { isSelected = !isSelected; setSourceSelected(isSelected);AlbumPickMemoryUtil.instance.isSelectSource = isSelected }
                }
                R.id.btn_img_pick_done -> {
                    doneOperate(v)
                }
            }
        }
    }

    protected fun doneOperate(view: View) {
        // Does nothing when the selection is empty. With the toggle on, it finishes immediately
        // without compressing.
        if (AlbumSelectionConfig.instance.selectAlbumList.isEmpty()) return
        dismissDialog()
        if (AlbumPickMemoryUtil.instance.isSelectSource) {
            finishResult()
        } else {
            showDialog()
            // Maps each selected entity to the first file Luban returns for its sourcePath with
            // threshold 100, collects them into a list on an IO thread and handles the list on the
            // main thread. An error still finishes, leaving the entities unchanged.
            compressDisposable = Flowable.fromIterable(AlbumSelectionConfig.instance.selectAlbumList).map { albumEntity ->
                Luban.with(context).ignoreBy(100).filter { path -> !TextUtils.isEmpty(path) }.load(albumEntity.sourcePath).get()[0]
            }.toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ files ->
                if (AlbumSelectionConfig.instance.selectAlbumList.size == files.size) {
                    for (i in files.indices) {
                        val albumEntity = AlbumSelectionConfig.instance.selectAlbumList[i]
                        val path = files[i].absolutePath
                        // Example: a local output path marks the entity compressed, while a path
                        // that isHttpPath accepts leaves isComPress false.
                        albumEntity.isComPress = path.isHttpPath().not()
                        albumEntity.thumbPath = path
                        AlbumSelectionConfig.instance.selectAlbumList[i] = albumEntity
                    }
                    finishResult()
                }
            }, { finishResult() })
        }
    }

    override fun onDestroy() {
        // Stops a pending compression from calling finishResult on a destroyed activity.
        compressDisposable?.dispose()
        super.onDestroy()
    }

    override fun bindEventListener() {
        adapter().itemClickListener = { view, data, position ->
            if (view.id == R.id.cb_item_img_picker_check) {
                setSourceBtnText()
                setDoneBtnState()
            } else {
                AlbumPickMemoryUtil.instance.previewIndex = position
                if (AlbumSelectionConfig.instance.isChop) {
                    // Cropping works on one image, so the shared selection is emptied and refilled
                    // with just the tapped entity.
                    AlbumSelectionConfig.instance.selectAlbumList.clear()
                    AlbumSelectionConfig.instance.selectAlbumList.add(adapter().list[position])
                    ImageChopActivity.startActivity(this)
                } else {
                    // Tells the preview screen whether the tapped cell's checkbox is hidden.
                    val checkHidden = view.findViewById<CheckBox>(R.id.cb_item_img_picker_check).visibility == View.GONE
                    AlbumPreviewActivity.startActivity(this, checkHidden)
                }
            }
        }
    }

    open fun setDoneBtnState(): Int {
        val selectSize = AlbumSelectionConfig.instance.selectSize
        findViewById<Button>(R.id.btn_img_pick_done).also {
            // Example: 0 selected shows done, is not clickable and is dimmed to 0.4 alpha; 2
            // selected shows done_format with (2) at full opacity and is clickable. The count is
            // returned to callers.
            if (selectSize == 0) {
                it.setText(R.string.done)
            } else {
                it.text = getString(R.string.done_format, "($selectSize)")
            }
            it.isClickable = selectSize != 0
            it.alpha = if (selectSize == 0) .4f else 1f
        }
        return selectSize
    }

    fun setSourceBtnText() {
        // The size suffix appears only while the toggle is selected and the selection is
        // non-empty.
        val sizeStr = if (findViewById<TextView>(R.id.tv_img_picker_source).isSelected && AlbumSelectionConfig.instance.selectAlbumList.isNotEmpty()) AlbumSelectionConfig.instance.getSelectFormatSize() else ""
        findViewById<TextView>(R.id.tv_img_picker_source).text = getString(R.string.picture_origin).toString() + sizeStr
    }

    fun setSourceSelected(isSelect: Boolean) {
        findViewById<TextView>(R.id.tv_img_picker_source).isSelected = isSelect
        setSourceBtnText()
    }
}
