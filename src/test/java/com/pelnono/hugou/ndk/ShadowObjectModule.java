// Plain stand-in for the native libyhsdk object model (hugou/ndk/object/ObjectModule's native
// detector), which cannot be had: a Robolectric shadow that finds the boxes set in `boxes`
// (none by default). Registered in src/test/resources/robolectric.properties.
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;

import com.pelnono.hugou.ndk.object.ObjectLocation;
import com.pelnono.hugou.ndk.object.ObjectModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ObjectModule.class)
public class ShadowObjectModule {
    public static volatile ObjectLocation[] boxes = new ObjectLocation[0];

    @Implementation
    protected static ObjectLocation[] n_detect(Bitmap img) {
        return boxes;
    }
}
