/*
 * Wraps one native liveness-check session, identified by the handle that n_create returns and
 * passed to every native call. Callers feed camera bitmaps to the check methods, which return int
 * result codes, and can then read the captured face image or face code. close and reset act on the
 * live session, while the native object itself is freed only in finalize.
 */
package com.pelnono.location.ndk.face;

import android.graphics.Bitmap;

public class LivenessDetectSession {
	private final long nativeObj;
	/**
	 * Result codes to compare against the values the check methods return.
	 */
	public static int CHECK_PASSED = 0;// 用户满足检测条件
	public static int CHECK_FAILED = 1;// 用户未满足检测条件
	public static int CHECK_MISS_FRONT = 2;// 未出现正脸图片
	public static int CHECK_OVER_LIMIT = 3;// 检测未通过次数超过上限

	public LivenessDetectSession() {
		nativeObj = n_create();
	}

	@Override
	protected void finalize() throws Throwable {
		n_delete(nativeObj);
		super.finalize();
	}

	public void close() {
		n_close(nativeObj);
	}

	public void reset() {
		n_reset(nativeObj);
	}

	public Bitmap getFaceImage() {
		// The native call fills this fixed 112 by 112 ARGB_8888 bitmap.
		Bitmap b = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
		n_getFaceImage(nativeObj, b);
		return b;
	}

	public String getFaceCode() {
		return n_getFaceCode(nativeObj);
	}

	public int checkFront(Bitmap paramBitmap) {
		return n_checkFront(nativeObj, paramBitmap);
	}

	/**
	 * The head-turn and mouth checks are package-private, so only code in this package can call
	 * them.
	 */
	int checkTurnLeft(Bitmap paramBitmap) {
		return n_checkTurnLeft(nativeObj, paramBitmap);
	}

	int checkTurnRight(Bitmap paramBitmap) {
		return n_checkTurnRight(nativeObj, paramBitmap);
	}

	int checkTurnUp(Bitmap paramBitmap) {
		return n_checkTurnUp(nativeObj, paramBitmap);
	}

	int checkTurnDown(Bitmap paramBitmap) {
		return n_checkTurnDown(nativeObj, paramBitmap);
	}

	public int checkEyeBlink(Bitmap paramBitmap) {
		return n_checkEyeBlink(nativeObj, paramBitmap);
	}

	int checkMouthOpen(Bitmap paramBitmap) {
		return n_checkMouthOpen(nativeObj, paramBitmap);
	}

	private native long n_create();

	private native void n_reset(long dataLong);

	private native void n_delete(long dataLong);

	private native boolean n_getFaceImage(long addr, Bitmap b);

	private native String n_getFaceCode(long paramLong);

	private native int n_checkFront(long paramLong, Bitmap paramBitmap);

	private native int n_checkTurnLeft(long paramLong, Bitmap paramBitmap);

	private native int n_checkTurnRight(long paramLong, Bitmap paramBitmap);

	private native int n_checkTurnUp(long paramLong, Bitmap paramBitmap);

	private native int n_checkTurnDown(long paramLong, Bitmap paramBitmap);

	private native int n_checkEyeBlink(long paramLong, Bitmap paramBitmap);

	private native int n_checkMouthOpen(long paramLong, Bitmap paramBitmap);
	
	private native void n_close(long paramLong);
	
}
