/*
 * Builds the list for the full-screen image and video viewer from one chat's stored media messages
 * and opens the viewer on the tapped message. setMedia queries the rows, turns each into an
 * AlbumEntity, and reports the tapped row's position through a callback. That callback puts the
 * list and position into a MediaInfo and starts ShowBigMediaActivity.
 */
package com.pelnono.goudrive.utils

import android.content.Context
import com.pelnono.base.extensions.getThum
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.goudrive.model.roaming.ImRemarkModel
import com.pelnono.goudrive.ui.activity.ShowBigMediaActivity
import com.pelnono.media.extensions.getMediaPath
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo

/**
 * *@Description:查看大图和视频
 */
class ShowBigMediaUtils {
    companion object {
        /**
         * One shared instance built by the private Singleton holder; Java callers reach it as
         * instanceOf().
         */
        val instance = Singleton.holder
        @JvmName("instanceOf") fun getInstance() = instance
    }

    private object Singleton {
        val holder = ShowBigMediaUtils()
    }

    fun showBigImgNew(context: Context, chatMsgTable: ChatMsgTable) {
        var mediaInfoArrayList = ArrayList<AlbumEntity>()
        val mediaInfo = MediaInfo()
        // The activity starts only from the callback, after the query has filled the list; 0 is
        // the position kept if the tapped message is not found.
        setMedia(chatMsgTable, 0, mediaInfoArrayList, object : CommonForDataCallBack<Int> {
            override fun callBack(data: Int) {
                mediaInfo.mediaInfoBeans = mediaInfoArrayList
                mediaInfo.index = data
                ShowBigMediaActivity.startActivity(context, mediaInfo)
            }
        })
    }

    private fun setMedia(chatMsgTable: ChatMsgTable, index: Int, mediaInfoArrayList: ArrayList<AlbumEntity>, commonForDataCallBack: CommonForDataCallBack<Int>) {
        roomIoMain({
            GouDriveDb.instance().chatMsgDao().getMediaList(chatMsgTable.deputyId, chatMsgTable.chatId, chatMsgTable.chatType)
        }, {
            var currIndex = index
            var listData = it
            for (i in listData.indices) {
                val indexBean = listData[i]
                val mediaInfo = AlbumEntity()
                // Matched by uniqueKey; if several rows match the last wins, if none match the
                // passed index stays.
                if (indexBean.uniqueKey == chatMsgTable.uniqueKey) {
                    currIndex = i
                }
                var url: String?
                if (indexBean.msgType == 4) {
                    url = setMediaForImg(indexBean, mediaInfo)
                } else {
                    url = indexBean.remark?.fileOldUrl
                    // For rows other than type 4, fileOldUrl is kept only for a type 2 message
                    // whose file exists; otherwise the path is rebuilt from fileId.
                    if (checkLocalExist(url, indexBean)) {
                        url = indexBean.remark?.fileId.orEmpty().getMediaPath()
                    }
                    mediaInfo.duration = indexBean.remark?.duration ?: 0L
                    mediaInfo.thumbPath = url.orEmpty()
                }
                mediaInfo.mimeType = indexBean.remark?.fileMime
                mediaInfo.albumType = getAlbumType(indexBean)
                mediaInfo.sourcePath = url.orEmpty()
                mediaInfo.isMySend = (indexBean.type == 2)
                mediaInfoArrayList.add(mediaInfo)
            }
            commonForDataCallBack.callBack(currIndex)
        })
    }

    private fun getAlbumType(chatMsgTable: ChatMsgTable): Int {
        return if (chatMsgTable.msgType == 4) 1 else 2
    }

    /**
     * True unless the message is type 2 (marked isMySend) and url names an existing file.
     */
    private fun checkLocalExist(
        url: String?,
        indexTable: ChatMsgTable
    ) = (indexTable.type != 2 || !url.isFileExists())

    /**
     * Image rows default to the remote fileUrl; a type 2 message switches to its local fileOldUrl
     * when that file exists.
     */
    private fun setMediaForImg(indexTable: ChatMsgTable, mediaInfo: AlbumEntity): String? {
        val indexRemark = indexTable.remark
        var url: String? = indexRemark?.fileUrl
        if (indexTable.type == 2) {//自己发的图片，判断本地
            val indexUrl: String? = indexRemark?.fileOldUrl
            if (indexUrl.isFileExists()) url = indexUrl
        }
        mediaInfo.sourcePath = url.orEmpty()
        val thumbUrl = getThumbUrl(indexTable, url, indexRemark)
        mediaInfo.thumbPath = thumbUrl.orEmpty()
        return url
    }

    private fun getThumbUrl(
        chatMsgTable: ChatMsgTable,
        url: String?,
        indexRemark: ImRemarkModel?,
    ): String? {
        // Type 2 messages keep the full path; others with isSelectOriginalPhoto get a 200 by 200
        // thumbnail from getThum while sourcePath stays full size; the rest reuse url.
        var rtn = url
        //自己发送的不需要
        if (chatMsgTable.type == 2) {
            rtn = url
        } else if (indexRemark?.isSelectOriginalPhoto == true) {
            rtn = url?.getThum(intArrayOf(200, 200))
        }
        return rtn
    }

}
