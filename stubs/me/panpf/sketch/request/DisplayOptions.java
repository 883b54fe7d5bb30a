// Stand-in for Sketch's DisplayOptions (not served by any registry): the decode settings its callers set.
package me.panpf.sketch.request;

import android.graphics.Bitmap;

public class DisplayOptions {
    private Bitmap.Config bitmapConfig;
    private boolean decodeGifImage;

    public DisplayOptions setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return this;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public DisplayOptions setDecodeGifImage(boolean decodeGifImage) {
        this.decodeGifImage = decodeGifImage;
        return this;
    }

    public boolean getDecodeGifImage() {
        return decodeGifImage;
    }
}
