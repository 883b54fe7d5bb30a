// Plain stand-in for the native libyhsdk object model (hugou/ndk/object/ObjectModule's native
// detector), which cannot be had: a Robolectric shadow that finds one object, the bounding box of
// the pixels whose colour differs from the picture's border (its top-left pixel). Its classify_id
// comes from their mean brightness (dark 0, middle 1, light 2: the ids of assets/labelslist.json),
// its confidence is the share of the box they fill; a picture of one colour gives null (nothing).
// Registered in src/test/resources/robolectric.properties (Robolectric's configuration).
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;

import com.pelnono.hugou.ndk.object.ObjectLocation;
import com.pelnono.hugou.ndk.object.ObjectModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ObjectModule.class)
public class ShadowObjectModule {

    @Implementation
    protected static ObjectLocation[] n_detect(Bitmap img) {
        if (img == null) return null;
        int w = img.getWidth(), h = img.getHeight();
        int[] px = new int[w * h];
        img.getPixels(px, 0, w, 0, 0, w, h);
        ObjectLocation o = new ObjectLocation();
        o.left = w;
        o.top = h;
        o.right = -1;
        long count = 0, brightness = 0;
        for (int i = 0; i < px.length; i++) {
            if (!differs(px[i], px[0])) continue;
            int x = i % w, y = i / w;
            o.left = Math.min(o.left, x);
            o.top = Math.min(o.top, y);
            o.right = Math.max(o.right, x);
            o.bottom = Math.max(o.bottom, y);
            count++;
            brightness += (((px[i] >> 16) & 0xff) + ((px[i] >> 8) & 0xff) + (px[i] & 0xff)) / 3;
        }
        if (count == 0) return null;
        o.center_x = (o.left + o.right) / 2;
        o.center_y = (o.top + o.bottom) / 2;
        o.classify_id = (int) (brightness / count * 3 / 256);
        o.confidence = count / (float) ((o.right - o.left + 1) * (o.bottom - o.top + 1));
        return new ObjectLocation[]{o};
    }

    /** Whether two colours differ by more than 48 in some channel (JPEG noise stays below). */
    private static boolean differs(int a, int b) {
        for (int shift = 0; shift < 24; shift += 8)
            if (Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff)) > 48) return true;
        return false;
    }
}
