/*
 * Counts down in whole seconds on the thread that builds the timer, calling onTick with the
 * seconds left and onFinish at the end. start records a deadline and posts one message; each
 * handled message computes the time left, calls onTick and posts the next message one interval
 * later. pause saves the time left and drops the pending message, and restart starts a new
 * countdown from it. stop ends the message chain, and after it pause and restart do nothing. The
 * methods and the handler lock the same object, so state changes do not interleave with a tick.
 */
package com.pelnono.base.widget

import android.os.Handler
import android.os.Message
import android.os.SystemClock

/**
 * 自定义倒计时：命名尽量不弄成系统提供的名字
 */
abstract class BaseCustomCountDownTimer// 总的时间mMillisInFuture,间隔时间mCountdownInterval
/**
 * @param mMillisInFuture 总共开始的时间
 * @param mCountdownInterval 间隔时间    每次倒计时减少的数
 */
(private var mMillisInFuture: Long, //总秒数
        private val mCountdownInterval: Long //每次减少的秒数
) {
    // Deadline on the elapsedRealtime clock in seconds; start sets it and the handler compares
    // against it.
    private var mStopTimeInFuture: Long = 0 //总倒计时的截至时间
    private var isPause: Boolean = false // 暂停状态
    private var isStop: Boolean = false // 停止状态
    // Seconds left when pause ran; if pause comes before any start the deadline is still 0, so
    // this goes negative and restart calls onFinish at once.
    private var mPauseTimeInFuture: Long = 0 // 暂停时剩余时间

    /**
     * 用系统时间计算误差少
     *
     * @param millisInFuture
     */
    @Synchronized
    private fun start(millisInFuture: Long): BaseCustomCountDownTimer {
        isStop = false
        if (millisInFuture <= 0) {
            onFinish()
            return this
        }
        // Both the clock and the argument are in seconds here: start(60) at an elapsed time of
        // 1000 s sets the deadline to 1060.
        mStopTimeInFuture = SystemClock.elapsedRealtime() / 1000 + millisInFuture
        // The first onTick comes from this message, not from start itself.
        mHandler.sendMessage(mHandler.obtainMessage(MSG))
        return this
    }

    /**
     * 开始
     */
    @Synchronized
    fun start() {
        start(mMillisInFuture)
    }

    /**
     * 开始倒计时
     */
    fun startDown(millisInFuture: Long) {
        start(millisInFuture)
    }

    /**
     * 停止
     */
    @Synchronized
    fun stop() {
        isStop = true
        mHandler.removeMessages(MSG)
    }

    /**
     * 暂停
     */
    @Synchronized
    fun pause() {
        if (isStop) {
            return
        }
        isPause = true
        val elapsedRealtime = SystemClock.elapsedRealtime() / 1000
        // Example: a deadline of 1060 paused at 1045 stores 15, and restart later counts down 15
        // more seconds.
        mPauseTimeInFuture = mStopTimeInFuture - elapsedRealtime
        mHandler.removeMessages(MSG)
    }

    /**
     * 重新开始
     */
    @Synchronized
    fun restart() {
        if (isStop) {
            return
        }

        if (isPause) {
            isPause = false
            // Builds a fresh deadline from the saved seconds, so the time spent paused is not
            // counted.
            start(mPauseTimeInFuture)
        }
    }

    // handles counting down
    private val mHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            // Locks the timer object, the same monitor as the @Synchronized methods, so stop or
            // pause cannot change state halfway through a tick.
            synchronized(this@BaseCustomCountDownTimer) {
                if (isStop) {
                    return
                }
                if (isPause) {
                    return
                }
                // 剩余的时间
                val millisLeftUntilFinished = mStopTimeInFuture - SystemClock.elapsedRealtime() / 1000
                // No message is posted on this path, so the chain ends after onFinish.
                if (millisLeftUntilFinished <= 0) {
                    onFinish()
                } else {
                    val lastTickStart = SystemClock.elapsedRealtime() / 1000
                    onTick(millisLeftUntilFinished)
                    // 减去获取系统时间也会产生的时间差，//根据时间差，去掉无效的动画执行时间
                    var delay: Long = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime() / 1000
                    // delay is in seconds: interval 1, a tick starting at 1000 and onTick
                    // returning at 1002 gives -1, and one added interval makes it 0, so the next
                    // tick is posted at once instead of drifting.
                    while (delay < 0) {
                        delay += mCountdownInterval
                    }
                    // Converts the delay from seconds to the milliseconds Handler expects.
                    sendMessageDelayed(obtainMessage(MSG), delay * 1000)
                }
            }
        }
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished 剩余时间
     */
    abstract fun onTick(millisUntilFinished: Long)

    /**
     * Callback fired when the time is up.
     */
    abstract fun onFinish()

    // Only the no-argument start reads this value, so a change takes effect on the next start and
    // not on a countdown already running.
    fun setmMillisInFuture(mMillisInFuture: Long) {
        this.mMillisInFuture = mMillisInFuture
    }

    companion object {
        private const val MSG = 1
    }
}
