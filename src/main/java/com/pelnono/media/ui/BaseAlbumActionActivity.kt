/*
 * Provides the shared bottom-bar behaviour for preview screens bound to ActivityPreviewBinding:
 * the original-size toggle, the done button and finishing with a result. The selection lives in
 * the AlbumSelectionConfig singleton and the toggle choice in AlbumPickMemoryUtil. doneOperate
 * reads both, may compress every selected image off the main thread, writes the results back and
 * then calls finishResult.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.text.TextUtils
import android.view.View

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.media.R
import com.pelnono.media.databinding.ActivityPreviewBinding
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.utils.AlbumPickMemoryUtil
import com.pelnono.thirdlib.lubancompress.Luban

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BaseAlbumActionActivity : BaseBindActivity<ActivityPreviewBinding>() {

    private var compressDisposable: Disposable? = null

    override fun initView() {
        super.initView()
    }

    /**
     * Returns the launching intent with RESULT_OK and adds no extras; the selection stays in the
     * shared AlbumSelectionConfig list.
     */
    open fun finishResult() {
        dismissDialog()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun setSourceSelected(isSelect: Boolean) {
        b.rlImgPreviewBottom.tvImgPickerSource.isSelected = isSelect
        setSourceBtnText()
    }

    fun setSourceBtnText() {
        // The formatted size is appended only while the toggle is selected and something is
        // picked; otherwise the label is the plain picture_origin text.
        val sizeStr = if (b.rlImgPreviewBottom.tvImgPickerSource.isSelected && AlbumSelectionConfig.instance.selectAlbumList.isNotEmpty()) AlbumSelectionConfig.instance.getSelectFormatSize() else ""
        b.rlImgPreviewBottom.tvImgPickerSource.text = getString(R.string.picture_origin).toString() + sizeStr
    }


    protected fun doneOperate(view: View) {
        if (AlbumSelectionConfig.instance.selectAlbumList.isEmpty()) return
        dismissDialog()
        if (AlbumPickMemoryUtil.instance.isSelectSource) {
            finishResult()
        } else {
            showDialog()
            // Each selected image goes through Luban with a threshold of 100, and the first output
            // file is kept. Results are applied only when the counts match. On error, finishResult
            // runs with the entities unchanged.
            compressDisposable = Flowable.fromIterable(AlbumSelectionConfig.instance.selectAlbumList).map { albumEntity ->
                Luban.with(context).ignoreBy(100).filter { path -> !TextUtils.isEmpty(path) }.load(albumEntity.sourcePath).get()[0]
            }.toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ files ->
                if (AlbumSelectionConfig.instance.selectAlbumList.size == files.size) {
                    for (i in files.indices) {
                        val albumEntity = AlbumSelectionConfig.instance.selectAlbumList[i]
                        val path = files[i].absolutePath
                        // Example: a local output path sets isComPress to true, while a path that
                        // isHttpPath accepts leaves it false.
                        albumEntity.isComPress = path.isHttpPath().not()
                        albumEntity.thumbPath = path
                        AlbumSelectionConfig.instance.selectAlbumList[i] = albumEntity
                    }
                    finishResult()
                }
            }, { finishResult() })
        }
    }

    open fun setDoneBtnState(): Int {
        val selectSize = AlbumSelectionConfig.instance.selectSize
        // Example: with 0 selected the button reads done, is not clickable and shows at 0.4 alpha;
        // with 3 selected it reads done_format filled with (3).
        if (selectSize == 0) {
            b.rlImgPreviewBottom.btnImgPickDone.setText(R.string.done)
        } else {
            b.rlImgPreviewBottom.btnImgPickDone.text = getString(R.string.done_format, "($selectSize)")
        }
        b.rlImgPreviewBottom.btnImgPickDone.isClickable = selectSize != 0
        b.rlImgPreviewBottom.btnImgPickDone.alpha = if (selectSize == 0) .4f else 1f
        return selectSize
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        GSYVideoManager.releaseAllVideos()
        // Disposing keeps a pending compression from calling finishResult after the activity is
        // gone.
        compressDisposable?.dispose()
        super.onDestroy()
    }
}
