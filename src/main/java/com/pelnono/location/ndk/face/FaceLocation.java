/*
 * Plain holder for one detected face's id and bounding edges.
 */
package com.pelnono.location.ndk.face;

public class FaceLocation {
	public long faceid;
	public int left;
	public int right;
	public int top;
	public int bottom;
}
