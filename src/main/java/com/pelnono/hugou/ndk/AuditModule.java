/*
 * Wraps native content checks for a Bitmap and for a video file with a JSON path, returning
 * integer codes.
 */
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;

public class AuditModule {

    /**
     * Some codes share values: CONTENT_INVALID and CONTENT_INVALID_LABEL are both 0, and
     * CONTENT_IMAGE_NSFW and CONTENT_ILLEGAL are both 10000, so a result cannot be told apart by
     * value alone.
     */
    public static final int CONTENT_INVALID = 0;
    public static final int CONTENT_INVALID_LABEL = 0;
    public static final int CONTENT_NOMAL = 1;
    public static final int CONTENT_DOUBTFUL = 2;
    public static final int CONTENT_IMAGE_NSFW = 10000;
    public static final int CONTENT_VIDEO_NSFW = 20000;
    public static final int CONTENT_NO_AUDIT = -1;
    public static final int CONTENT_NEED_SERVER = -2;
    public static final int CONTENT_ILLEGAL = 10000;

    public static int AuditImage(Bitmap img) {
        return n_AuditImage(img);
    }

    public static int AuditVideo(String videoPath, String jsonPath) {
        return n_AuditVideo(videoPath, jsonPath);
    }

    private static native int n_AuditImage(Bitmap img);

    private static native int n_AuditVideo(String videoPath, String jsonPath);
}
