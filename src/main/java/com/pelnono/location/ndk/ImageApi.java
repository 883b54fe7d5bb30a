/*
 * Loads bitmaps from files and hands bitmap pairs to native code. The native code either adjusts
 * one image into a target bitmap of a given size or scores how similar two images are.
 */
package com.pelnono.location.ndk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageApi {

    protected static final String TAG = "PELNONO";

    /**
     * Returns null when the file cannot be opened or read, after printing the IOException, or when
     * BitmapFactory cannot decode it.
     */
    public static Bitmap getImageFromFile(String path) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    // 创建指定尺寸的目标图，由 native 层按目标尺寸调整原图
    public static Bitmap ImageDynamicAdjust(Bitmap bitmap, int width,int height) {
        Bitmap bit = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        n_ImageDynamicAdjust(bitmap, bit);
        return bit;
    }

    /**
     * Writes into a bitmap the caller supplies, so that bitmap's dimensions set the output size.
     */
    public static void ImageDynamicAdjust(Bitmap bitmap, Bitmap bitmap_result) {
        n_ImageDynamicAdjust(bitmap, bitmap_result);
    }

    private static native void n_ImageDynamicAdjust(Bitmap bitmap, Bitmap bitmap_result);

    public static native double getSimilarityImage(Bitmap img1, Bitmap img2);
}
