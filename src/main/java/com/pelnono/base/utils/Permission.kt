/*
 * Groups of permissions for a single request. PICTURE, VIDEO and BASES spread STORAGE into
 * themselves, so STORAGE must stay declared above them; object fields initialize top to bottom.
 */
package com.pelnono.base.utils

import android.Manifest

/**
 * 权限组
 */
object Permission {
    @JvmField
    val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmField
    val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmField
    val PICTURE = arrayOf(Manifest.permission.CAMERA, *STORAGE)

    @JvmField
    val VIDEO = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, *STORAGE)

    @JvmField
    val BASES = arrayOf(Manifest.permission.READ_PHONE_STATE, *STORAGE)
}
