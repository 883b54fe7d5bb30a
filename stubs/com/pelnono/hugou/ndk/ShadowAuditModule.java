// Plain stand-in for the native libyhsdk audit model (hugou/ndk/AuditModule's native methods),
// which cannot be had: a Robolectric shadow. An image is judged by how red it is on average (mean
// red minus the mean of green and blue): 128 or more is CONTENT_IMAGE_NSFW, 64 or more
// CONTENT_DOUBTFUL, less CONTENT_NOMAL; no picture is CONTENT_INVALID. A video is CONTENT_NOMAL,
// or CONTENT_INVALID when its file cannot be read.
// Registered in src/test/resources/robolectric.properties (Robolectric's configuration).
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(AuditModule.class)
public class ShadowAuditModule {

    @Implementation
    protected static int n_AuditImage(Bitmap img) {
        if (img == null) return AuditModule.CONTENT_INVALID;
        int w = img.getWidth(), h = img.getHeight();
        int[] px = new int[w * h];
        img.getPixels(px, 0, w, 0, 0, w, h);
        long redness = 0;
        for (int p : px) redness += ((p >> 16) & 0xff) - (((p >> 8) & 0xff) + (p & 0xff)) / 2;
        redness /= px.length;
        return redness >= 128 ? AuditModule.CONTENT_IMAGE_NSFW
                : redness >= 64 ? AuditModule.CONTENT_DOUBTFUL : AuditModule.CONTENT_NOMAL;
    }

    @Implementation
    protected static int n_AuditVideo(String videoPath, String jsonPath) {
        return new File(videoPath).canRead() ? AuditModule.CONTENT_NOMAL : AuditModule.CONTENT_INVALID;
    }
}
