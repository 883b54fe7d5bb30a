/*
 * Holds the keys under which values are stored in MMKV; changing a value leaves data saved under
 * the old key unreachable.
 */
package com.pelnono.base.config

object MMKVKeyConfig {
    const val API_Type = "apiType"
    const val USERINFO = "userinfo"
    const val KEYBOARD_HEIGHT = "keyboard_heigth"
    const val LANGUAGE = "language"
    const val AUTH_LIST = "auth_list"
    const val AUTOPLAY = "autoPlay"
    const val MUTEVIDEO = "muteVideo"
}
