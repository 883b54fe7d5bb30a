/*
 * Callback interface whose one method takes a timer flag and returns an Int.
 */
package com.pelnono.media.listener

interface AlbumPreviewOnClickListener {
    fun viewShowOrVisible(isTimer: Boolean): Int
}
