/*
 * Holds a helper that clears a view's focus and hides the soft keyboard. It also holds AudioTime,
 * a serializable hour-minute-second counter for audio playback that displays as minutes:seconds.
 */
package com.pelnono.base.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.Serializable

object Utils {
    fun hideSoftInput(context: Context, view: View) {
        view.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    class AudioTime : Serializable {
        private var mHour: Int = 0
        private var mMinute: Int = 0
        private var mSecond: Int = 0
        private val mFormat = "%02d:%02d"

        constructor(seconds: Long) {
            setTimeInSecond(seconds)
        }

        constructor() {}

        /**
         * Hours are not shown: 3725 s, stored as 1 h 2 min 5 s, displays as 02:05.
         */
        val time: String
            get() = String.format(mFormat, mMinute, mSecond)

        fun getTimeInSecond(): Long {
            // Counts mHour as well: 3725 s set gives 3725.
            return mSecond + mMinute * 60L + mHour * 3600L

        }

        /**
         * 设置当前音频播放时间
         *
         * @param seconds
         */
        fun setTimeInSecond(seconds: Long) {
            // Splits seconds into parts: 3725 gives 5 s and 62 minutes, which become 2 min and 1
            // h.
            mSecond = (seconds % 60).toInt()
            var minute = seconds / 60
            mMinute = (minute % 60).toInt()
            val hour = minute / 60
            mHour = hour.toInt()
        }

        /**
         * Carries at most one minute, and then one hour, per call: from 50 s, add(15) gives 5 s
         * and one more minute.
         */
        fun add(seconds: Long) {
            mSecond += seconds.toInt()

            if (mSecond >= 60) {
                mSecond %= 60
                mMinute++

                if (mMinute >= 60) {
                    mMinute %= 60
                    mHour++
                }
            }
        }
    }
}
