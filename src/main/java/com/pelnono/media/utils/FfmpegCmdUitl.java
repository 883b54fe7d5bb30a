/*
 * Builds argument arrays for RxFFmpeg. Each static method appends FFmpeg options to a fresh
 * RxFFmpegCommandList, with the inputs first and the output path last, and returns the built array
 * for the caller to run. The methods share only the constant option strings and never run FFmpeg
 * themselves.
 */
package com.pelnono.media.utils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FfmpegCmdUitl {

    private static final String PRESET = "-preset";
    private static final String SUPERFAST = "superfast";
    private static final String ACCURATE_SEEK = "-accurate_seek";
    private static final String FILTER_COMPLEX = "-filter_complex";


    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private FfmpegCmdUitl() {

    }


    /**
     * 视频加水印
     *
     * @param inputPath    输入地址
     * @param outputPath   输出地址
     * @param waterPath    水印路径
     */
    public static String[] getWaterMask(String inputPath, String outputPath,String waterPath) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(inputPath);
        cmdList.append("-i");
        cmdList.append(waterPath);
        // The overlay filter places the second input (the watermark) 20 pixels from the right edge
        // and 50 pixels from the bottom edge of the first input; -b sets the output bitrate.
        cmdList.append("-filter_complex").append("overlay=W-w-20:H-h-50");
        cmdList.append("-b");
        cmdList.append("4048k");
        cmdList.append(outputPath);
        return cmdList.build(true);
    }


    /**
     * 裁剪视频
     *
     * @param inputPath    输入地址
     * @param outputPath   输出地址
     * @param startSeconds 开始秒数
     * @param endSeconds   结束秒数，如果为0，则认为不限制
     */
    public static String[] getVideoCutCmd(String inputPath, String outputPath, int startSeconds, int endSeconds) {
        // Locale.US keeps the dot as the decimal separator, and the pattern #0.0 writes 5 as 5.0.
        final DecimalFormat format = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
        final RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-ss").append(format.format(startSeconds));
        // An end of 0 adds no -to, so the cut runs to the end of the input.
        if (endSeconds != 0)
            cmdList.append("-to").append(format.format(endSeconds));
        // -codec copy copies the streams without re-encoding, and -avoid_negative_ts 1 shifts
        // timestamps so that the cut output does not start below zero.
        cmdList.append(ACCURATE_SEEK).append("-i").append(inputPath)
                .append("-codec").append("copy")
                .append("-avoid_negative_ts").append("1")
                .append(outputPath);
        return cmdList.build(true);
    }


    /**
     * 调整视频综合（调速，调音）
     *
     * @param startSeconds 开始裁剪时间，可能为-1
     * @param endSeconds   结束裁剪时间，可能为-1
     * @param speedMulti   速度的倍数：-1表示不需要变速
     * @param volumeMulti  声音的倍数：仅在变速时生效，-1表示不需要调音
     */
    public static String[] getVideoCutSpeedCmd(String inputPath, String outputPath,
                                               float startSeconds, float endSeconds, float speedMulti, float volumeMulti) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        DecimalFormat format = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
        // A cut is made only when both times are above -1; otherwise the whole input is used.
        if (startSeconds > -1 && endSeconds > -1) {
            cmdList.append("-ss").append(format.format(startSeconds));
            cmdList.append("-to").append(format.format(endSeconds));
            cmdList.append(ACCURATE_SEEK);
        }
        cmdList.append("-i").append(inputPath);

        if (speedMulti != -1) {
            String speedFilter = "atempo=" + speedMulti;
            // Factors outside 0.5 to 2.0 are split into two chained atempo stages whose product is
            // speedMulti: 0.25 gives atempo=0.5,atempo=0.5, and 4.0 gives atempo=2.0,atempo=2.0.
            if (speedMulti < 0.5f) {
                speedFilter = "atempo=0.5" + ",atempo=" + speedMulti / 0.5f;
            } else if (speedMulti > 2.0f) {
                speedFilter = "atempo=2.0" + ",atempo=" + speedMulti / 2.0f;
            }
            if (volumeMulti > -1) {
                speedFilter += ",volume=" + volumeMulti;
            }
            // Video timestamps are scaled by the inverse of the speed, so speed 2.0 gives
            // setpts=0.5*PTS. Audio passes through the atempo chain, and both labelled outputs are
            // mapped into the file.
            cmdList.append(FILTER_COMPLEX)
                    .append("[0:v]setpts=" + 1 / speedMulti + "*PTS[v];[0:a]" + speedFilter + "[a]")
                    .append("-map").append("[v]")
                    .append("-map").append("[a]");
        } else {
            // Without a speed change the streams are copied, and volumeMulti is not used.
            cmdList.append("-c").append("copy").append("-avoid_negative_ts").append("1");
        }
        cmdList.append(PRESET).append(SUPERFAST);
        cmdList.append(outputPath);


        return cmdList.build(true);
    }

    /**
     * 调整视频音量
     */
    public static String[] getVideoVolumeCmd(String inputPath, String outputPath, float multi) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        // The volume filter scales audio amplitude, so 0.5 halves it and 2.0 doubles it.
        cmdList.append("-i").append(inputPath)
                .append("-filter:a").append("volume=" + multi);
        cmdList.append(PRESET).append(SUPERFAST);
        cmdList.append(outputPath);
        return cmdList.build(true);
    }
}
