// Plain stand-in for the native libyhsdk audit model (hugou/ndk/AuditModule's native methods), which
// cannot be had: a Robolectric shadow that answers a set result (default 1, normal content).
// Registered for every Robolectric run in src/test/resources/robolectric.properties.
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AuditModule.class)
public class ShadowAuditModule {
    /** What the next image and video audits answer. */
    public static volatile int imageResult = AuditModule.CONTENT_NOMAL;
    public static volatile int videoResult = AuditModule.CONTENT_NOMAL;

    @Implementation
    protected static int n_AuditImage(Bitmap img) {
        return img == null ? AuditModule.CONTENT_INVALID : imageResult;
    }

    @Implementation
    protected static int n_AuditVideo(String videoPath, String jsonPath) {
        return videoResult;
    }
}
