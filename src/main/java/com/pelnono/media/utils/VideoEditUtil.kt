/*
 * Splits a video into sections of about 15 seconds by running one FFmpeg cut command at a time,
 * and also trims a clip by copying samples from a MediaExtractor into a MediaMuxer. For splitting,
 * videosplitSection sets up the shared fields (the path list, source path, listener and section
 * counters), and cutVideoOperate builds the command for the current section. doVideoCmd runs that
 * command asynchronously, and doSplitVideoFinish either starts the next section or deletes the
 * source and hands the list to the listener. A second split started before the first finishes
 * overwrites these fields. cutVideo works synchronously: it adds the tracks, then setVideo copies
 * video and setAudio copies audio, stops the muxer and releases everything.
 */
package com.pelnono.media.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.ThumbnailUtils
import android.provider.MediaStore

import com.socks.library.KLog
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.TimeUtil
import com.pelnono.media.MediaConfig
import com.pelnono.media.model.VideoInfo
import com.pelnono.media.widget.DownloadingDialog

import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import java.io.File
import java.nio.ByteBuffer

/**
 * describe： 视频编辑相关
 *
 */
class VideoEditUtil @SuppressLint("CheckResult") constructor() {

    /**
     * instance and getInstance return the same object, which SingletonHolder creates.
     */
    companion object {
        @JvmField
        val instance: VideoEditUtil = SingletonHolder.holder

        fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = VideoEditUtil()
    }

    private object Instance {
        val util = VideoEditUtil()
    }

    //剪切片段 15s
    private val cutSection = 15 * 1000
    /**
     * A leftover of at most this many milliseconds gets no section of its own. For example, 31000
     * ms gives 31000 / 15000 = 2 with remainder 1000, so there are 2 sections, while 31500 ms
     * gives 3.
     */
    private val cutOffset = 1000
    /**
     * 1-based number of the section being cut; it is 0 when no split is running.
     */
    private var startSection = 0
    private var totalSection = 0
    private var videoTime = 0
    private var dialog: DownloadingDialog? = null
    private var videoInfo: VideoInfo? = null
    /**
     * Output paths in section order, later passed whole to the listener.
     */
    private var filePaths: ArrayList<String>? = null//剪切后的片段路径
    private var operatePath: String? = null
    private var splitSectionListener: CommonForDataCallBack<ArrayList<String>>? = null

    /**
     * 视频剪切片段  15s一段
     */
    fun videosplitSection(sourePath: String?, activity: Activity, listener: CommonForDataCallBack<ArrayList<String>>?) {
        filePaths = ArrayList()
        operatePath = sourePath
        splitSectionListener = listener

        // Treated as milliseconds, since sections are 15 * 1000 long and cut points are divided by
        // 1000 to get seconds.
        videoTime = TimeUtil.instance.getVideoDuration(sourePath)
        totalSection = videoTime / cutSection
        if (videoTime % cutSection > cutOffset) {
            totalSection += 1
        }

        // With zero or one section (up to 16000 ms, or a duration of 0) nothing is cut, and the
        // listener gets the source path alone, with a null path turned into "".
        if (totalSection > 1) {
            dialog = DownloadingDialog(activity)
            // The dialog is shown only while the activity is not finishing, but the cut chain
            // starts either way.
            if (!dialog!!.isShowing && !activity.isFinishing) {
                dialog!!.progressBar.progress = 0f
                dialog!!.show()
            }
            startSection = 1
            cutVideoOperate()
        } else {
            if (null != listener) {
                val data = ArrayList<String>()
                data.add(sourePath ?: "")
                listener.callBack(data)
            }
        }
    }

    /**
     * 视频剪切
     */
    private fun cutVideoOperate() {
        //文件夹
        val parent = MediaConfig.recordVideoCache
        val filder = File(parent)
        if (!filder.exists()) {
            filder.mkdirs()
        }

        // The section start in milliseconds. For example, section 3 starts at 15000 * 2 = 30000
        // ms, so the command cuts from second 30 to second 45.
        val clipPoint = cutSection * (startSection - 1)
        val videoAddress = filder.absolutePath + "/" + TimeUtil.instance.serverTime + "_" + startSection + ".mp4"

        val cutCmd: Array<String>
        // Only the last section passes 0 instead of start + 15 as its end second, so it covers
        // whatever source follows its start.
        if (startSection < totalSection) {
            cutCmd = FfmpegCmdUitl.getVideoCutCmd(operatePath, videoAddress, clipPoint / 1000, (clipPoint + cutSection) / 1000)
        } else {
            //最后一段
            cutCmd = FfmpegCmdUitl.getVideoCutCmd(operatePath, videoAddress, clipPoint / 1000, 0)
        }
        // The path is recorded before the command runs. On error or cancel, only the dialog is
        // hidden, so the listener is never called and the counters are not reset.
        filePaths!!.add(videoAddress)
        // 6 routes onFinish back into the split chain instead of just closing the dialog.
        doVideoCmd(cutCmd, 6)
    }

    //editType 6：分段剪切 3：编辑
    private fun doVideoCmd(cmds: Array<String>, editType: Int) {
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmds)
                .subscribe(object : RxFFmpegSubscriber() {
                    // Type 6 continues the split. Type 3 only closes the dialog. Any other type
                    // does nothing when finished.
                    override fun onFinish() {
                        if (editType == 6) {
                            doSplitVideoFinish()
                        } else if (editType == 3) {
                            hideDialog()
                        }
                    }

                    override fun onProgress(progress: Int, progressTime: Long) {
                        if (editType != 6) {
                            // Split commands skip per-command progress, because doSplitVideoFinish
                            // reports progress per section. Otherwise FFmpeg progress is scaled by
                            // videoInfo.rate unless that is null or -1, then clamped to 0..100.
                            // For example, 40 with rate 2.5 gives 100.
                            var pr = (progress * if (null != videoInfo && videoInfo!!.rate != -1f) videoInfo!!.rate else 1f).toInt()
                            if (pr < 0) {
                                pr = 0
                            } else if (pr > 100) {
                                pr = 100
                            }
                            // In edit mode this expects a dialog to be showing.
                            dialog!!.progressBar.progress = pr.toFloat()
                        }
                    }

                    override fun onCancel() {
                        hideDialog()
                    }

                    override fun onError(message: String) {
                        hideDialog()
                    }
                })
    }

    /**
     * 结束剪切视频
     */
    private fun doSplitVideoFinish() {
        // Overall progress by finished sections. For example, section 2 of 3 gives 200 / 3 ≈ 66.7.
        dialog!!.progressBar.progress = (100 * startSection).toFloat() / totalSection
        if (totalSection > startSection) {
            startSection += 1
            cutVideoOperate()
        } else {
            //删除源文件
            File(operatePath).delete()
            hideDialog()
            // The counters reset here, but filePaths keeps its contents for the callback until the
            // next split replaces it.
            startSection = 0
            videoTime = 0
            totalSection = 0
            splitSectionListener?.callBack(filePaths!!)
        }
    }

    private fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Builds a MINI_KIND frame thumbnail through ThumbnailUtils, which can return null if no frame
     * can be read.
     */
    fun getVideoCover(path: String?): Bitmap? {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
    }

    /**
     * 裁剪视频
     *
     * @param sourcePath   源视频
     * @param outPath      输出地址
     * @param clipPoint    开始剪裁的时间
     * @param clipDuration 剪裁的时长
     */
    fun cutVideo(sourcePath: String, outPath: String, clipPoint: Long, clipDuration: Long): Boolean {
        // clipPoint and clipDuration are in microseconds, because they are compared with
        // KEY_DURATION and passed to seekTo. A clipDuration of 0 means copying to the end.
        var mediaMuxer: MediaMuxer? = null
        val mediaExtractor = MediaExtractor()
        // A cut that cannot go on releases what it opened and reports false.
        fun fail(): Boolean {
            mediaMuxer?.release()
            mediaExtractor.release()
            return false
        }
        try {
            mediaExtractor.setDataSource(sourcePath)
            mediaMuxer = MediaMuxer(outPath,
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: Exception) {
            KLog.json(e.message)
            return fail()
        }

        val trackCount = mediaExtractor.trackCount

        var sourceVTrack = -1
        var videoTrackIndex = -1
        var audioMaxInputSize = 0
        var videoMaxInputSize = 0
        var sourceATrack = -1
        var audioTrackIndex = -1

        // A problem with the video track aborts the cut through fail(), while audio problems are
        // only logged and the loop goes on.
        for (index in 0 until trackCount) {
            var trackFormat: MediaFormat? = null
            var exception: Exception? = null
            try {
                trackFormat = mediaExtractor.getTrackFormat(index)
                val mine = trackFormat.getString(MediaFormat.KEY_MIME)
                if (mine.startsWith("video/")) {
                    try {
                        sourceVTrack = index
                        videoMaxInputSize = trackFormat
                                .getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                        val durationTime = trackFormat
                                .getLong(MediaFormat.KEY_DURATION)
                        // A clip must start before the end and, if it has a length, must end
                        // strictly before the video ends. For example, with a duration of
                        // 10,000,000, a start of 8,000,000 and a length of 2,000,000, the total
                        // equals the duration, so the cut fails.
                        if (clipPoint >= durationTime) {
                            return fail()
                        }
                        if (clipDuration != 0L && clipDuration + clipPoint >= durationTime) {
                            return fail()
                        }
                        videoTrackIndex = mediaMuxer!!.addTrack(trackFormat)
                    } catch (e1: Exception) {
                        KLog.json(e1.message)
                        return fail()
                    }

                } else if (mine.startsWith("audio/")) {
                    try {
                        sourceATrack = index
                        audioMaxInputSize = (trackFormat
                                .getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                        audioTrackIndex = mediaMuxer!!.addTrack(trackFormat)
                    } catch (e1: Exception) {
                        exception = e1
                    }

                }
            } catch (e1: Exception) {
                exception = e1
            }
            if (null != exception) {
                KLog.json(exception.message)
            }
        }

        // Tracks must be added before start, which is why starting waits until the whole track
        // loop has run.
        mediaMuxer!!.start()
        // Video is copied in full before audio. Each pass seeks separately, and setAudio closes
        // the muxer, so this order is required.
        setVideo(mediaExtractor, sourceVTrack, videoMaxInputSize, clipPoint,
                clipDuration, mediaMuxer, videoTrackIndex)
        setAudio(mediaExtractor, sourceATrack, audioMaxInputSize, clipPoint,
                clipDuration, mediaMuxer, audioTrackIndex)
        // By this point setAudio has already stopped the muxer and released both objects.
        return true
    }

    private fun setVideo(mediaExtractor: MediaExtractor, sourceVTrack: Int,
                         videoMaxInputSize: Int, clipPoint: Long, clipDuration: Long,
                         mediaMuxer: MediaMuxer, videoTrackIndex: Int) {
        mediaExtractor.selectTrack(sourceVTrack)
        val videoBufferInfo = MediaCodec.BufferInfo()
        videoBufferInfo.presentationTimeUs = 0
        var videoSampleSize: Int
        val byteBuffer = ByteBuffer.allocate(videoMaxInputSize)
        // Seeking to the previous sync sample makes the first written video frame a key frame, so
        // output can begin a little before clipPoint.
        mediaExtractor.seekTo(clipPoint, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        while (true) {
            videoSampleSize = mediaExtractor.readSampleData(byteBuffer, 0)
            if (videoSampleSize >= 0) {
                videoBufferInfo.offset = 0
                videoBufferInfo.size = videoSampleSize
                videoBufferInfo.flags = mediaExtractor.sampleFlags

                val presentationTimeUs = mediaExtractor
                        .sampleTime
                // Samples are kept through clipPoint + clipDuration inclusive. For example, a
                // start of 2,000,000 and a length of 3,000,000 keep samples up to 5,000,000, and
                // the first later sample ends the loop.
                if (clipDuration == 0L || presentationTimeUs <= clipPoint
                        + clipDuration) {
                    videoBufferInfo.presentationTimeUs = presentationTimeUs
                    mediaMuxer.writeSampleData(videoTrackIndex, byteBuffer,
                            videoBufferInfo)
                } else {
                    break
                }
                mediaExtractor.advance()
            } else {
                break
            }
        }
        // Unselecting makes the following audio pass read only the audio track from the same
        // extractor.
        mediaExtractor.unselectTrack(sourceVTrack)
    }

    private fun setAudio(mediaExtractor: MediaExtractor, sourceATrack: Int,
                         audioMaxInputSize: Int, clipPoint: Long, clipDuration: Long,
                         mediaMuxer: MediaMuxer, audioTrackIndex: Int) {
        // Audio reuses the extractor that setVideo has just finished with, after seeking back to
        // the clip start.
        mediaExtractor.selectTrack(sourceATrack)
        val audioBufferInfo = MediaCodec.BufferInfo()
        audioBufferInfo.presentationTimeUs = 0
        var audioSampleSize: Int
        val byteBuffer = ByteBuffer.allocate(audioMaxInputSize)
        mediaExtractor.seekTo(clipPoint, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        while (true) {
            audioSampleSize = mediaExtractor.readSampleData(byteBuffer, 0)
            if (audioSampleSize >= 0) {
                audioBufferInfo.offset = 0
                audioBufferInfo.size = audioSampleSize
                audioBufferInfo.flags = mediaExtractor.sampleFlags
                val presentationTimeUs = mediaExtractor
                        .sampleTime
                if (clipDuration == 0L || presentationTimeUs <= clipPoint
                        + clipDuration) {
                    audioBufferInfo.presentationTimeUs = presentationTimeUs
                    mediaMuxer.writeSampleData(audioTrackIndex, byteBuffer,
                            audioBufferInfo)
                } else {
                    mediaExtractor.unselectTrack(sourceATrack)
                    break
                }
                mediaExtractor.advance()
            } else {
                mediaExtractor.unselectTrack(sourceATrack)
                break
            }
        }
        // Stopping finalizes the MP4 file, and the releases end the extractor and muxer that
        // cutVideo opened, so no copying can follow this method.
        mediaMuxer.stop()
        mediaMuxer.release()
        mediaExtractor.release()
    }
}
