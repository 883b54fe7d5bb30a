/*
 * Drives the album picker, the crop screen and the camera screen end to end and checks what lands
 * in the shared AlbumSelectionConfig.instance.selectAlbumList. Before each test, store writes
 * three PNGs and a video file under the cache's DCIM folder and registers them in a fresh
 * TestMediaStore, so the picker grid holds four items. grid waits for those four items and lays
 * the list out, cell finds one item's view by its file path, and answer passes a finished screen's
 * result back to the screen that opened it. The selection list is read after each flow, so its
 * contents depend on the clicks made in that test.
 */
package com.pelnono.media

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.Screens
import com.pelnono.base.utils.ToastUtils
import com.pelnono.goudrive.ui.activity.ScannerActivity
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.media.ui.CameraActivity
import com.pelnono.media.ui.ImageChopActivity
import com.pelnono.media.ui.SeeAllVideoActivity
import com.pelnono.server.TestServer
import com.pelnono.thirdlib.ucrop.view.UCropView
import com.pelnono.user.ui.QrCodeResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Picking, cropping and taking pictures, and reading a QR code from a picked picture. */
@RunWith(RobolectricTestRunner::class)
class MediaJobTest {
    companion object {
        /**
         * Only the read matters and its value is dropped; it has to happen before any screen of
         * this class starts.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /**
     * qr carries the text that the scan test expects to read back, photo is a 40x30 picture
     * without a code, and big is the 300x200 source for the crop test.
     */
    private lateinit var qr: File
    private lateinit var photo: File
    private lateinit var big: File

    /**
     * Runs before every test: it grants the camera, audio and storage permissions, rewrites the
     * files and installs a new media store, so rows never carry over between tests.
     */
    @Before
    fun store() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // mkdirs returns false when the folder already exists; the result is ignored because the
        // folder is usable either way.
        val dir = File(app.cacheDir, "DCIM").apply { mkdirs() }
        qr = save(CodeUtils.createImage("hello from the album", 200, 200, null), File(dir, "qr.png"))
        photo = save(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }, File(dir, "photo.png"))
        big = save(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }, File(dir, "big.png"))
        // The bytes only give the file a length; the store row with type video/mp4 and a 3000 ms
        // duration is what makes it the fourth grid item.
        val video = File(dir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        TestMediaStore.install().apply {
            add(qr, "image/png"); add(photo, "image/png"); add(big, "image/png"); add(video, "video/mp4", 3000)
        }
    }

    /**
     * PNG is lossless, so the quality 100 has no effect; the file is returned so that each field
     * can be assigned in one line.
     */
    private fun save(bmp: Bitmap, file: File) = file.also { f -> f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }

    /**
     * Returns the picker's grid once it holds all four items and has been laid out.
     */
    private fun grid(picker: Activity): RecyclerView {
        val list = picker.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // idleUntil does not throw on timeout: with a different item count it stops waiting after
        // 10 s, and the later lookups fail instead.
        TestServer.idleUntil { (list.adapter?.itemCount ?: 0) == 4 }
        // Measuring and laying out at 1080x4000 makes the list bind a view holder for every cell;
        // before layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    private fun cell(list: RecyclerView, file: File): View {
        val adapter = list.adapter as com.pelnono.media.adapter.AlbumPickerAdapter
        // The position comes from the adapter's data by sourcePath; a file missing from the list
        // gives -1, the lookup returns null, and !! ends the test with a NullPointerException.
        return list.findViewHolderForAdapterPosition(adapter.list.indexOfFirst { it.sourcePath == file.path })!!.itemView
    }

    /**
     * Feeds the child's result code and intent to the parent, matched by the child's own intent,
     * as a return from startActivityForResult would; the child has to be finishing first.
     */
    private fun answer(parent: Activity, child: Activity) {
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** The scanner's album entry: [files] are picked and Done; the screen that follows. */
    private fun scanPicked(scanner: Activity, vararg files: File): Activity {
        // The first child of the scanner's toolbar list is the album entry.
        scanner.findViewById<RecyclerView>(R.id.head_right_list).getChildAt(0).performClick()
        val picker = Screens.follow()
        assertTrue(picker is AlbumPickerActivity)
        val list = grid(picker)
        // The checkboxes are clicked in argument order, and the first test expects the selection
        // list in that same order.
        files.forEach { cell(list, it).findViewById<CheckBox>(R.id.cb_item_img_picker_check).performClick() }
        picker.findViewById<View>(R.id.btn_img_pick_done).performClick()
        // Done finishes the picker asynchronously, so the main looper runs until it is finishing
        // before its result is passed on.
        TestServer.idleUntil { picker.isFinishing }
        answer(scanner, picker)
        return Screens.follow()
    }

    @Test
    fun twoPickedPicturesReturnAndTheFirstQrIsRead() {
        val scanner = Screens.launch(ScannerActivity::class.java)
        val result = scanPicked(scanner, qr, photo)
        // The picker returns both pictures in click order, qr first.
        assertEquals(listOf(qr.path, photo.path), AlbumSelectionConfig.instance.selectAlbumList.map { it.sourcePath })
        assertTrue(result is QrCodeResultActivity)
        // The result screen shows the text held in qr, the only picked picture that contains a
        // code.
        assertTrue(Screens.texts(result).contains("hello from the album"))
        // a picture without a code
        ToastUtils.textView.text = ""
        // The toast text was cleared just above, so the following assertion can only see the
        // message from this scan of a picture without a code.
        scanPicked(scanner, photo)
        assertEquals(scanner.getString(R.string.scan_no_found), ToastUtils.textView.text.toString())
    }

    @Test
    fun cropKeepsTheChosenPart() {
        // Configures the shared selection so that a cell tap in the picker opens ImageChopActivity
        // instead of checking the cell, as the next lines assert.
        AlbumSelector.create(Screens.launch(Activity::class.java)).chopAlbum()
        val picker = Screens.launch(AlbumPickerActivity::class.java)
        cell(grid(picker), big).performClick()
        val chop = Screens.follow()
        assertTrue(chop is ImageChopActivity)
        val crop = chop.findViewById<UCropView>(R.id.ucropview)
        // drag the frame's bottom-right corner to the middle of the view
        val overlay = crop.overlayView
        // The midpoint of the overlay is where the frame's bottom-right corner is dragged.
        val x = overlay.width / 2f
        val y = overlay.height / 2f
        val now = SystemClock.uptimeMillis()
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        // The expected crop in view coordinates runs from the view's top-left corner to the
        // dragged point.
        val chosen = RectF(0f, 0f, x, y)
        // Inverting the image matrix maps view coordinates to bitmap pixels: if the matrix only
        // scales by 2 and the overlay is 600x400, the point (300, 200) maps to (150, 100).
        Matrix().also { crop.cropImageView.imageMatrix.invert(it) }.mapRect(chosen)
        // Clipping to the 300x200 bitmap drops any part of the frame that lies outside the
        // picture.
        chosen.intersect(0f, 0f, 300f, 200f)
        // The first toolbar item confirms the crop, which finishes the crop screen; its result
        // then finishes the picker.
        chop.findViewById<RecyclerView>(R.id.head_right_list).getChildAt(0).performClick()
        answer(picker, chop)
        assertTrue(picker.isFinishing)
        // single() fails unless the crop leaves exactly one entry in the selection.
        val cropped = AlbumSelectionConfig.instance.selectAlbumList.single()
        val out = File(cropped.sourcePath!!)
        assertTrue(out.length() < big.length())
        // inJustDecodeBounds reads only the saved image's size without decoding its pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(out.path, it) }
        // The saved width and height must equal the expected rectangle rounded to whole pixels.
        assertEquals(Math.round(chosen.width()), bounds.outWidth)
        assertEquals(Math.round(chosen.height()), bounds.outHeight)
        // The entity's width is checked against the decoded file, so it has to be updated to the
        // cropped size.
        assertEquals(bounds.outWidth, cropped.width)
    }

    @Test
    fun cameraPhotoJoinsTheSelection() {
        // Read for its effect on the shared selection; the single() below needs the list to hold
        // only the photo taken here.
        AlbumSelectionConfig.cleanInstance
        val camera = Screens.launch(CameraActivity::class.java)
        camera.findViewById<TextView>(R.id.tv_photo).performClick()
        Thread.sleep(350) // the buttons share one listener that takes no second tap at once
        camera.findViewById<View>(R.id.iv_camera_btn).performClick()
        // Waits until the screen that follows is SeeAllVideoActivity, which marks the end of the
        // capture.
        TestServer.idleUntil { Screens.follow(10) is SeeAllVideoActivity }
        val taken = AlbumSelectionConfig.instance.selectAlbumList.single()
        val bmp = BitmapFactory.decodeFile(taken.sourcePath)
        // The entity's stated size must match the size of the image actually written to disk.
        assertEquals(taken.width, bmp.width)
        assertEquals(taken.height, bmp.height)
    }
}
