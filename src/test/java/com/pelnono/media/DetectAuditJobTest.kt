/*
 * Runs object recognition and upload audits through the app's screens against TestServer's server.
 * The home helper logs a user in on Wi-Fi with camera and storage permissions and waits for the
 * drive's capacity. Pictures are 120×160 PNGs drawn by picture, and the album and file pickers are
 * answered by hand. One test follows camera, detection, crop, detail and error report. Others
 * check the audit verdicts the server records per upload and the nsfw icon on folder rows. The
 * last covers the avatar screen refusing a picture.
 */
package com.pelnono.media

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.Screens
import com.pelnono.Screens.click
import com.pelnono.Screens.find
import com.pelnono.Screens.popup
import com.pelnono.audit.db.IllegalDb
import com.pelnono.base.App
import com.pelnono.base.utils.ToastUtils
import com.pelnono.goudrive.GouDriveHomeActivity
import com.pelnono.goudrive.Start
import com.pelnono.goudrive.ui.activity.ObjectDetectActivity
import com.pelnono.goudrive.ui.activity.ObjectDetectDetailActivity
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.hugou.ndk.`object`.ObjectLocation
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.widget.crop.ImageCropView
import com.pelnono.server.DetectRoutes
import com.pelnono.server.TestServer
import com.pelnono.user.ui.LoadingActivity
import com.pelnono.user.ui.PersonalVirtualAvatarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.math.abs

/** Object recognition from the camera and the album, and the audit of uploads and avatars (stand-in rules in README). */
@RunWith(RobolectricTestRunner::class)
class DetectAuditJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestServer.server

    /** A [color] picture, with a [shape]-coloured rectangle at 30,40-69,99 if given. */
    private fun picture(name: String, color: Int, shape: Int? = null) = File(app.cacheDir, name).also { f ->
        val bmp = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // The rectangle covers x 30 to 69 and y 40 to 99 inclusive.
        if (shape != null) for (x in 30 until 70) for (y in 40 until 100) bmp.setPixel(x, y, shape)
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** [r] (in [v]'s pixels) where it is on screen. */
    private fun onScreen(v: View, r: RectF) = IntArray(2).let { v.getLocationOnScreen(it); RectF(r).apply { offset(it[0] + 0f, it[1] + 0f) } }

    /** The home screen of a logged-in user on Wi-Fi. */
    private fun home(phone: String): Pair<Activity, Long> {
        val user = Start.storeSession(phone)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val home = Screens.launch(LoadingActivity::class.java)
        assertTrue(home is GouDriveHomeActivity)
        TestServer.idleUntil { GouDriveUtils.instance.remainCapacity > 0 }
        return home to user
    }

    /** [open] starts the album from [screen], which answers with [file]. */
    private fun pickFromAlbum(screen: Activity, file: File, open: () -> Unit) {
        open()
        // As in the file picker, the launch is also taken off the application's queue, and the
        // album result comes from AlbumSelectionConfig with null data.
        val asked = shadowOf(screen).nextStartedActivityForResult
        shadowOf(app).nextStartedActivity
        AlbumSelectionConfig.instance.selectAlbumList = arrayListOf(AlbumEntity(file.path, 0, "image/png", 0, file.length(), 120, 160))
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun aDarkShapeIsFoundNamedAndReportedAPlainPictureGivesNothing() {
        val (home, user) = home("13900000014")
        TestServer.idleUntil { find(home.window.decorView, home.getString(R.string.iconfont_know_things)) != null }
        click(home.window.decorView, home.getString(R.string.iconfont_know_things))
        val camera = Screens.follow()
        // The button must be shown with a nonzero width before it is clicked.
        camera.findViewById<View>(R.id.iv_camera_btn).also { assertTrue(it.isShown && it.width > 0) }.performClick()
        // Polls for the next started screen until the detect screen appears.
        TestServer.idleUntil { Screens.follow(10) is ObjectDetectActivity }
        // the stand-in camera's frame is one colour
        val detect = Screens.follow()
        val results = detect.findViewById<ViewGroup>(R.id.objectResultView)
        // The first frame gives no results, and the empty tip is shown as a toast.
        assertEquals(0, results.childCount)
        assertEquals(detect.getString(R.string.object_detect_empty_tip), ToastUtils.textView.text.toString())

        pickFromAlbum(detect, picture("square.png", Color.WHITE, Color.BLACK)) { click(detect.window.decorView, detect.getString(R.string.album_str)) }
        assertEquals(1, results.childCount)
        val box = results.getChildAt(0)
        assertEquals(listOf("人", detect.getString(R.string.confidence_format, "100%")), Screens.texts(detect).filter { it == "人" || it.contains("100%") })
        // The box's tag carries the detected bounds, which equal the drawn rectangle's inclusive
        // edges.
        assertEquals(listOf(30, 40, 69, 99), (box.tag as ObjectLocation).run { listOf(left, top, right, bottom) })
        // the label starts at the centre of the square as the picture shows it
        TestServer.idleUntil(100) { false }
        val img = detect.findViewById<ImageView>(R.id.iv_source_image)
        // The rectangle is mapped from bitmap to view coordinates by the image matrix, then onto
        // the screen; its edges 70 and 100 are exclusive.
        val square = onScreen(img, RectF(30f, 40f, 70f, 100f).also { img.imageMatrix.mapRect(it) })
        // The square is 40 picture pixels wide, so width/20 gives two of them.
        val near = square.width() / 20 // two of the picture's pixels
        val label = onScreen(box, RectF(0f, 0f, box.width + 0f, box.height + 0f))
        assertTrue(box.isShown && label.width() > 0 && abs(label.left - square.centerX()) < near && abs(label.top - square.centerY()) < near)

        // Clicking the label selects it, and its name appears in the name field.
        click(detect.window.decorView, "人")
        assertEquals("人", detect.findViewById<TextView>(R.id.tv_object_name).text.toString())
        // drag the frame right: it shows the square's right part with the white edge beside it, and that
        // part is cropped and detected again (the white edge)
        val crop = detect.findViewById<ImageCropView>(R.id.cropView)
        // A 20-pixel drag to the right at y 200; all three events share the same down time.
        val now = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 130f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 150f))
            crop.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 200f, 0))
        // The crop frame is read from the private mBorderBound field by reflection.
        val frame = onScreen(crop, ImageCropView::class.java.getDeclaredField("mBorderBound").apply { isAccessible = true }.get(crop) as RectF)
        assertTrue(crop.isShown && frame.left > square.left && frame.right > square.right && abs(frame.top - square.top) < near && abs(frame.bottom - square.bottom) < near)
        // The re-detection of the cropped part gives a different name from the first one.
        assertEquals("狗", detect.findViewById<TextView>(R.id.tv_object_name).text.toString())
        click(detect.window.decorView, detect.getString(R.string.see_object_detail_label))
        val detail = Screens.follow()
        assertTrue(detail is ObjectDetectDetailActivity)
        assertEquals("狗", detail.findViewById<TextView>(R.id.tv_object_detect_detail_name).text.toString())
        // The detail screen's first toolbar entry opens the report dialog.
        detail.findViewById<RecyclerView>(R.id.head_right_list).getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_report_error_input).setText("rabbit")
        dialog.findViewById<View>(R.id.tv_report_error_submit).performClick()
        val reports = DetectRoutes.of(server).reports
        TestServer.idleUntil { reports.isNotEmpty() }
        assertEquals(listOf("rabbit"), reports.map { it.name })
        assertEquals(user, reports[0].userId)
        // The report carries the user's id and a non-empty image.
        assertTrue(reports[0].image.isNotEmpty())
    }

    /** "+" → Upload → File on the list's toolbar, and the system picker answers with [file]. */
    private fun upload(list: Activity, file: File) {
        // Answers the file picker the same way TransferJobTest.pick does.
        click(list.window.decorView, list.getString(R.string.iconfont_jiaohao))
        click(popup(), list.getString(R.string.upload))
        click(popup(), list.getString(R.string.file_text))
        val asked = shadowOf(list).nextStartedActivityForResult
        shadowOf(app).nextStartedActivity
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun eachVerdictOfAnUploadIsReportedOnceAndAnNsfwOneHidesItsThumbnail() {
        val (home, user) = home("13900000015")
        // on the home screen, uploads go into the drive's own folder (My folder)
        val mine = server.children(server.drive(user).master().rid).single { it.name == "MYFOLDER" }
        // Audits are looked up by the stored resource's md5, and the result is null until the file
        // is stored.
        fun audit(name: String) = server.children(mine.rid).singleOrNull { it.name == name }?.let { server.audits[it.md5] }
        for ((name, color) in listOf("plain.png" to Color.LTGRAY, "doubtful.png" to Color.rgb(255, 150, 150), "nsfw.png" to Color.RED)) {
            upload(home, picture(name, color))
            // Each upload waits until exactly one verdict is counted before the next picture is
            // picked.
            TestServer.idleUntil(20000) { audit(name)?.run { supplied + applied } == 1 }
        }
        // Half a second more lets a second report arrive, so a duplicate would show in the counts
        // below.
        TestServer.idleUntil(500) { false }
        assertEquals(listOf("1", 1, 0), audit("plain.png")!!.run { listOf(level, supplied, applied) })
        assertEquals(listOf("review", 0, 1), audit("doubtful.png")!!.run { listOf(level, supplied, applied) })
        // The doubtful verdict records the stored resource's location.
        assertEquals(server.children(mine.rid).single { it.name == "doubtful.png" }.location, audit("doubtful.png")!!.location)
        assertEquals(listOf("10000", 1, 0), audit("nsfw.png")!!.run { listOf(level, supplied, applied) })

        click(home.window.decorView, home.getString(R.string.my_folder))
        val folder = Screens.follow()
        TestServer.idleUntil { find(folder.window.decorView, "nsfw.png") != null }
        assertEquals(R.drawable.icon_audit_nsfw, icon(folder, "nsfw.png"))
        assertTrue(icon(folder, "doubtful.png") != R.drawable.icon_audit_nsfw)
    }

    /** The icon on the row of [name]. */
    private fun icon(folder: Activity, name: String): Int? {
        var row = find(folder.window.decorView, name) as View? ?: return null
        while (row.findViewById<View>(R.id.iv_item_folder_icon) == null) row = row.parent as View
        // The drawable's source resource id identifies which icon the row shows.
        return shadowOf(row.findViewById<ImageView>(R.id.iv_item_folder_icon).drawable).createdFromResId
    }

    /**
     * The server already holds the picture (another account's upload): nothing is sent, and its verdict still reaches its
     * row, stays there when the folder is opened again, and a picture picked behind it lands too, while the audit
     * database's writes lag (a busy disk).
     */
    @Test
    fun anInstantUploadShowsItsVerdictOnItsRow() {
        val (home, user) = home("13900000017")
        val nsfw = picture("again.png", Color.rgb(230, 20, 20))
        // The server already holds these bytes under its own id, so this upload sends nothing.
        val held = server.addFile("again.png", nsfw.readBytes())
        click(home.window.decorView, home.getString(R.string.my_folder))
        var folder = Screens.follow()
        val busy = CountDownLatch(1)
        // A transaction held open for two seconds keeps the audit database busy; await makes sure
        // it has begun before the uploads start.
        thread { IllegalDb.instance().runInTransaction { busy.countDown(); Thread.sleep(2000) } }
        busy.await()
        upload(folder, nsfw)
        upload(folder, picture("behind.png", Color.GRAY))
        TestServer.idleUntil(20000) { icon(folder, "again.png") == R.drawable.icon_audit_nsfw && find(folder.window.decorView, "behind.png") != null }
        TestServer.idleUntil(500) { false }
        assertEquals(R.drawable.icon_audit_nsfw, icon(folder, "again.png"))
        val mine = server.children(server.drive(user).master().rid).single { it.name == "MYFOLDER" }
        val res = server.children(mine.rid).single { it.name == "again.png" }
        // The resource points at the file already held, the verdict was counted once as supplied,
        // and the resource carries the audit result.
        assertEquals(listOf(held.id, 1, "10000"), listOf(res.location, server.audits[res.md5]!!.supplied, res.auditResult))

        // Opening the folder again shows the icon comes from stored data, not only from the first
        // screen's state.
        folder.onBackPressed()
        click(home.window.decorView, home.getString(R.string.my_folder))
        folder = Screens.follow()
        TestServer.idleUntil { find(folder.window.decorView, "again.png") != null }
        assertEquals(R.drawable.icon_audit_nsfw, icon(folder, "again.png"))
    }

    @Test
    fun anNsfwAvatarIsRefusedADoubtfulOneUploads() {
        home("13900000016")
        val avatar = Screens.launch(PersonalVirtualAvatarActivity::class.java)
        // Clearing the toast means the check below sees only this pick's message.
        ToastUtils.textView.text = ""
        pickFromAlbum(avatar, picture("nsfw.png", Color.RED)) { avatar.findViewById<View>(R.id.ll_btn_modify).performClick() }
        assertEquals(avatar.getString(R.string.audit_result_warn_tip), ToastUtils.textView.text.toString())
        // The avatar before the second pick; the first, refused pick left it unchanged.
        val before = App.instance.getUserInfo.avatar

        Thread.sleep(350) // the button takes no second tap at once
        pickFromAlbum(avatar, picture("fine.png", Color.rgb(200, 100, 100))) { avatar.findViewById<View>(R.id.ll_btn_modify).performClick() }
        TestServer.idleUntil { App.instance.getUserInfo.avatar != before }
        // The avatar URL's last segment names the file stored on the server.
        assertTrue(server.file(App.instance.getUserInfo.avatar!!.substringAfterLast('/')) != null)
    }
}
