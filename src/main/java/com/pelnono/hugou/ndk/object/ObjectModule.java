/*
 * Passes a Bitmap to native detection and returns its ObjectLocation array.
 */
package com.pelnono.hugou.ndk.object;

import android.graphics.Bitmap;

public class ObjectModule {

    public static ObjectLocation[] detectFace(Bitmap img) {
        return n_detect(img);
    }

    private static native ObjectLocation[] n_detect(Bitmap img);
}
