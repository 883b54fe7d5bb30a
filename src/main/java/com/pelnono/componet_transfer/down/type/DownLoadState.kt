/*
 * Source-retained integer download states checked by the IntDef lint annotation, running from
 * START at 0 to FINISH at 5.
 */
package com.pelnono.componet_transfer.down.type

import androidx.annotation.IntDef

@IntDef(DownLoadState.START, DownLoadState.DOWNLOADING, DownLoadState.PAUSE, DownLoadState.STOP, DownLoadState.ERROR, DownLoadState.FINISH)
@Retention(AnnotationRetention.SOURCE)
annotation class DownLoadState {
    companion object {

        const val START = 0
        const val DOWNLOADING = 1
        const val PAUSE = 2
        const val STOP = 3
        const val ERROR = 4
        const val FINISH = 5
    }
}
