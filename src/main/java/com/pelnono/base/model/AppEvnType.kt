/*
 * Limits annotated Int values to DEBUG, DEVELOP or RELEASE; SOURCE retention means lint checks it,
 * not the runtime.
 */
package com.pelnono.base.model

import androidx.annotation.IntDef

@IntDef(value = [AppEvnType.DEBUG, AppEvnType.DEVELOP, AppEvnType.RELEASE])
@Retention(
    AnnotationRetention.SOURCE
)
annotation class AppEvnType {
    companion object {
        const val DEBUG = 0
        const val DEVELOP = 1
        const val RELEASE = 2
    }
}
