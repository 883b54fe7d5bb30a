/*
 * Static entry point to native face detection, face comparison and shutdown; each method passes
 * its arguments straight to a native call.
 */
package com.pelnono.location.ndk.face;

import android.graphics.Bitmap;

public class FaceModule {
	static String TAG = "PELNONO";

	public static void quit() {
		n_quit();
	}

	/**
	 * The two shorter overloads fill in ms_width 320 and sample 0.1 before reaching the same
	 * native detection.
	 */
	public static FaceLocation[] detectFace(Bitmap bitmap, int ms_width,
			double sample) {
		return n_detect(bitmap, ms_width, sample);
	}

	/**
	 * 人脸检测
	 * 
	 * @param bitmap
	 *            输入的BITMAP
	 */
	public static FaceLocation[] detectFace(Bitmap bitmap, int ms_width) {
		return n_detect(bitmap, ms_width, 0.1);
	}

	/**
	 * 人脸检测
	 * 
	 * @param bitmap
	 *            输入的BITMAP
	 */
	public static FaceLocation[] detectFace(Bitmap bitmap) {
		return n_detect(bitmap, 320, 0.1);
	}

	/**
	 * Takes two file paths rather than bitmaps.
	 */
	public static boolean isSamePerson(String p_file1, String p_file2) {
		return n_isSamePerson(p_file1, p_file2);
	}

	private static native void n_quit();

	private static native FaceLocation[] n_detect(Bitmap bitmap, int ms_width,
			double sample);
	
	private static native boolean n_isSamePerson(String file1, String file2);
}
