/*
 * A TusURLStore that keeps one SharedPreferences string for each fingerprint, holding that
 * upload's URL.
 */
package com.pelnono.componet_transfer.tus.android

import android.content.SharedPreferences
import io.tus.java.client.TusURLStore
import java.net.MalformedURLException
import java.net.URL

/**
 * 把上传地址按指纹存进 SharedPreferences，中断后可以续传
 */
class TusPreferencesURLStore(private val preferences: SharedPreferences) : TusURLStore {

    override fun set(fingerprint: String, url: URL) {
        // apply writes asynchronously, so the entry may not be on disk yet when set returns.
        preferences.edit().putString(fingerprint, url.toString()).apply()
    }

    override fun get(fingerprint: String): URL? {
        val url = preferences.getString(fingerprint, null) ?: return null
        return try {
            URL(url)
        } catch (e: MalformedURLException) {
            // A stored value that cannot be parsed is deleted, so later lookups return null
            // without trying it again.
            remove(fingerprint)
            null
        }
    }

    override fun remove(fingerprint: String) {
        preferences.edit().remove(fingerprint).apply()
    }
}
