/*
 * Plays chat voice messages through one shared OpusPlayer and keeps the chat row's play icon and
 * timer in step. clickPlayVoice ignores rapid taps, picks a local file or downloads one, then
 * calls playVoice. playVoice toggles playback and attaches a listener that updates the row on the
 * UI thread. The last holder, message and accepted tap time are kept in fields. setOpusPlayOrPause
 * stops playback and resets that holder's icon, and onDestroy drops the player and holder, which
 * playVoice fetches again when next needed.
 */
package com.pelnono.goudrive.utils

import android.app.Activity
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.Config
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.voiceTime
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.media.extensions.getMediaPath
import top.oply.opuslib.OpusPlayer
import top.oply.opuslib.RecordListener

class VoicePlayUtils {
    companion object {
        val instance = Singleton.holder
        @JvmName("instanceOf") fun getInstance() = instance
    }
    /**
     * Set in init and fetched again in playVoice after onDestroy has cleared it.
     */
    private var opusPlayer: OpusPlayer? = null
    /**
     * Last row handed to playVoice; setOpusPlayOrPause resets its icon.
     */
    private var currentHolder: ViewHolder? = null
    private var curChatMsg: ChatMsgTable? = null
    /**
     * Server time of the last accepted tap, read by the debounce in clickPlayVoice.
     */
    private var playTime=0L

    init {
        opusPlayer = OpusPlayer.getInstance()
    }

    private object Singleton {
        val holder = VoicePlayUtils()
    }

    fun clickPlayVoice(msg: ChatMsgTable, holder: ViewHolder) {
        // Shows an error toast when offline but does not return, so a file already on disk can
        // still play.
        if (!NetworkUtils.isConnected(holder.context)) {
            ToastUtils.error(R.string.error_net_hint)
        }
        val currentTime = App.instance.serverTime
        // A tap within 1000 of the last accepted one is dropped without moving playTime: with
        // playTime 5000, a tap at 5800 is ignored and one at 6100 plays and becomes the new mark.
        if (currentTime-playTime< 1000) {
            //快速点击屏蔽
            return
        }
        playTime=currentTime
        val fileUrl = msg.remark?.fileOldUrl ?: ""
        if (msg.type == 2 && fileUrl.isFileExists()) {//自己发送的语音在本地存在
            playVoice(fileUrl, msg, holder)
        } else {//否则按 fileId 查找本地缓存或下载
            val url = msg.remark?.fileId.orEmpty().getMediaPath()
            // The cache file is named after the last part of the fileId media path, so a message
            // maps to the same file on every tap and later taps skip the download.
            val localPath = "${Config.mediaRecord}${url.getFileNameFromPath()}"
            if (localPath.isFileExists()) {//本地已经存在，直接播放
                playVoice(localPath, msg, holder)
            } else {//本地不存在，先下载到本地在播放
                val downInfo = DownLoadFileTable()
                // A fresh download id each time; readLength 0 starts from the beginning of the
                // file.
                downInfo.downId = SnowflakeIdWorker.getInstance()!!.nextId()
                downInfo.savePath = localPath
                downInfo.readLength = 0L
                downInfo.downLoadFilePath = url
                downInfo.listener = object : HttpDownOnNextListener {
                    override fun onNext(t: Any) {

                    }

                    override fun onStart() {


                    }

                    override fun onComplete() {
                        KLog.e("sgl", "==========onNext")
                        // Clears any play callback before playing the file that was just saved.
                        opusPlayer?.setPlayCallback(null)
                        playVoice(downInfo.savePath!!, msg, holder)
                    }

                    override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {

                    }
                }
                DownLoadFileManager.instance.startDown(downInfo)
            }
        }
    }
    private fun playVoice(filePath: String, msg: ChatMsgTable, holder: ViewHolder) {
        currentHolder = holder
        curChatMsg = msg
        if (opusPlayer == null) {
            opusPlayer = OpusPlayer.getInstance()
        }
        // toggle starts or pauses this file; a return of "Pause" shows the stop icon, any other
        // value the play icon.
        if ("Pause" == opusPlayer!!.toggle(filePath)) {
            holder.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_stop)
        } else {
            holder.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_play)
        }
        // Each call replaces the previous listener, so only the latest message's row receives
        // updates.
        opusPlayer!!.setRecordListener(object : RecordListener {
            override fun recording(progress: String, seconds: Long) {//状态
                // Updates the row only while its tag still equals this message's id, so a holder
                // now showing another message is left alone; holder.context must be an Activity
                // for the UI-thread posting.
                if (holder.itemView.tag == msg.id) {
                    KLog.e("sgl", "recording======$progress,,,===$seconds")
                    val voiceTime = seconds.voiceTime()
                    (holder.context as Activity).runOnUiThread {
                        holder.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_stop)
                        holder.setText(R.id.tv_item_chat_seconds_play, voiceTime)
                    }
                }
            }

            override fun playPaused(seconds: Long) {//暂停
                if (holder.itemView.tag == msg.id) {
                    val voiceTime = seconds.voiceTime()
                    (holder.context as Activity).runOnUiThread {
                        // A pause writes the time into tv_item_chat_seconds, while recording and
                        // playFinish write tv_item_chat_seconds_play.
                        holder.setText(R.id.tv_item_chat_seconds, voiceTime)
                        holder.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_play)
                    }
                }
            }

            override fun playFinish() {//播放完成
                if (holder.itemView.tag == msg.id) {
                    (holder.context as Activity).runOnUiThread {
                        val voiceTime = 0L.voiceTime()
                        holder.setText(R.id.tv_item_chat_seconds_play, voiceTime)
                        holder.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_play)
                    }
                }
            }
        })
    }
    fun setOpusPlayOrPause() {
        if (opusPlayer?.isWorking == true) {
            // Detaches the listener before stopping, so later player callbacks no longer touch the
            // old row; the icon is reset by hand below.
            opusPlayer?.setRecordListener(null)
            opusPlayer?.stop()
            opusPlayer?.resetCurrentFileName()
            currentHolder?.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_play)
        }
    }

    fun onDestroy() {
        opusPlayer=null
        currentHolder=null
        // Resetting playTime lets the first tap after this pass the debounce.
        playTime=0L
    }
}
