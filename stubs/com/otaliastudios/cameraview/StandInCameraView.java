// Plain stand-in for the camera device (none exists under Robolectric): the served CameraView, with
// only its captures answered here. A picture snapshot is a small JPEG frame; a video snapshot is a
// short MP4 file written when the recording stops. Both reach the listeners through CameraView's own
// callbacks, as the engine's results do. Declared by layout camera_activity.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StandInCameraView extends CameraView {
    private static final int WIDTH = 64;
    private static final int HEIGHT = 48;
    private File videoFile;

    public StandInCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void takePictureSnapshot() {
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawColor(getFacing() == com.otaliastudios.cameraview.controls.Facing.FRONT ? Color.BLUE : Color.GREEN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.isSnapshot = true;
        stub.size = new Size(WIDTH, HEIGHT);
        stub.facing = getFacing();
        stub.format = PictureFormat.JPEG;
        stub.data = jpeg.toByteArray();
        mCameraCallbacks.dispatchOnPictureTaken(stub);
    }

    @Override
    public void takeVideoSnapshot(File file) {
        videoFile = file;
        mCameraCallbacks.dispatchOnVideoRecordingStart();
    }

    @Override
    public void stopVideo() {
        if (videoFile == null) return;
        File file = videoFile;
        videoFile = null;
        // An MP4 header box ("ftyp isom") and an empty media box.
        byte[] mp4 = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 0, 0, 0, 8, 'm', 'd', 'a', 't'};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(mp4);
        } catch (IOException e) {
            mCameraCallbacks.dispatchError(new CameraException(e, CameraException.REASON_VIDEO_FAILED));
            return;
        }
        mCameraCallbacks.dispatchOnVideoRecordingEnd();
        VideoResult.Stub stub = new VideoResult.Stub();
        stub.isSnapshot = true;
        stub.file = file;
        stub.size = new Size(WIDTH, HEIGHT);
        stub.facing = getFacing();
        stub.audio = getAudio();
        mCameraCallbacks.dispatchOnVideoTaken(stub);
    }

    @Override
    public boolean isTakingVideo() {
        return videoFile != null;
    }

    @Override
    public boolean isTakingPicture() {
        return false;
    }
}
