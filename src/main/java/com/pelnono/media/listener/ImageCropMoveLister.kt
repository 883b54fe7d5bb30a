/*
 * Callback pair: one call without arguments, one passing left and top floats.
 */
package com.pelnono.media.listener

interface ImageCropMoveLister {
    fun onMoving()
    fun onMoveStop(left: Float, top: Float)
}
