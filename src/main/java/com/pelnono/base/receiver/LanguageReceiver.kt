/*
 * Reacts to any broadcast by reading the stored "language" setting, and restarts the main activity
 * only when that setting is the follow-system value, so an explicitly chosen language is left as
 * it is.
 */
package com.pelnono.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pelnono.base.App
import com.pelnono.base.Router
import com.pelnono.base.model.LanguageType

/**
 * description ：语言切换监听
 */
class LanguageReceiver:BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent?) {
        val language = App.instance.mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language)
        if (language == LanguageType.FOLLOW_SYSTEM.language) {
            Router.reStartMainActivity()
        }
    }
}
