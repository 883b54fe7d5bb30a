/*
 * WebView subclass that only stores a ProgressBar reference; updating the bar is left to whoever
 * holds this view.
 */
package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.tencent.smtt.sdk.WebView

/**
 * WebView with a loading progress bar
 */
class ProgressWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    var progressBar: ProgressBar? = null
        /**
         * Writes go through setProgressBar, which accepts only a non-null bar.
         */
        private set

    fun setProgressBar(bar: ProgressBar) {
        progressBar = bar
    }
}
