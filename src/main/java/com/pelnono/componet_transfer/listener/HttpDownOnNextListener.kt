/*
 * Callbacks for a transfer's lifecycle and progress; only onStart, onComplete and updateProgress
 * must be implemented, while the rest default to empty bodies.
 */
package com.pelnono.componet_transfer.listener

interface HttpDownOnNextListener {

    /**
     * 开始下载时的回调
     */
    fun onStart()

    /**
     * 成功后的回调
     */
    fun onComplete()

    /**
     * 下载暂停
     */
    fun onPause() {

    }

    /**
     * 取消下载时调用
     */
    fun onStop()
    {

    }

    /**
     * 失败或者错误方法
     * 返回服务器或下载失败信息
     */
    fun onError(e: Throwable?)
    {

    }

    fun onNext(t: Any)
    {

    }


    /**
     * 下载进度
     */
    fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?)
}
