package com.pelnono.media

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.Screens
import com.pelnono.base.App
import com.pelnono.base.utils.ToastUtils
import com.pelnono.goudrive.GouDriveHomeActivity
import com.pelnono.goudrive.Start
import com.pelnono.goudrive.ui.activity.ObjectDetectActivity
import com.pelnono.goudrive.ui.activity.ObjectDetectCameraActivity
import com.pelnono.goudrive.ui.activity.ObjectDetectDetailActivity
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.hugou.ndk.AuditModule
import com.pelnono.hugou.ndk.ShadowAuditModule
import com.pelnono.hugou.ndk.ShadowObjectModule
import com.pelnono.hugou.ndk.`object`.ObjectLocation
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.server.DetectRoutes
import com.pelnono.server.TestServer
import com.pelnono.user.ui.LoadingActivity
import com.pelnono.user.ui.PersonalVirtualAvatarActivity
import org.junit.After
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

/** Object recognition from a camera picture, and the audit before and after uploads. */
@RunWith(RobolectricTestRunner::class)
class DetectAuditJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestServer.server

    @After
    fun reset() {
        ShadowObjectModule.boxes = arrayOf()
        ShadowAuditModule.imageResult = AuditModule.CONTENT_NOMAL
    }

    private fun box(classId: Int, confidence: Float, l: Int, t: Int, r: Int, b: Int) = ObjectLocation().apply {
        left = l; top = t; right = r; bottom = b; center_x = (l + r) / 2; center_y = (t + b) / 2
        classify_id = classId; this.confidence = confidence
    }

    private fun picture(name: String, color: Int) = File(app.cacheDir, name).also { f ->
        f.outputStream().use { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun twoObjectsAreNamedAndAWrongNameIsReported() {
        val user = Start.storeSession("13900000014")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowObjectModule.boxes = arrayOf(box(1, 0.91f, 2, 2, 30, 30), box(2, 0.5f, 34, 10, 62, 46))
        val camera = Screens.launch(ObjectDetectCameraActivity::class.java)
        camera.findViewById<View>(R.id.iv_camera_btn).performClick()
        TestServer.idleUntil { Screens.follow(10) is ObjectDetectActivity }
        val detect = Screens.follow()
        val texts = Screens.texts(detect)
        assertTrue(texts.containsAll(listOf("猫", detect.getString(R.string.confidence_format, "91%"), "狗", detect.getString(R.string.confidence_format, "50%"))))

        // tap the cat, then drag the frame: the cropped part is detected again (now a dog)
        val results = detect.findViewById<android.view.ViewGroup>(R.id.objectResultView)
        (0 until results.childCount).map { results.getChildAt(it) }.first { (it.tag as ObjectLocation).classify_id == 1 }.performClick()
        assertEquals("猫", detect.findViewById<TextView>(R.id.tv_object_name).text.toString())
        ShadowObjectModule.boxes = arrayOf(box(2, 0.7f, 0, 0, 10, 10))
        val crop = detect.findViewById<View>(R.id.cropView)
        val now = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 20f))
            crop.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 20f, 0))
        assertEquals("狗", detect.findViewById<TextView>(R.id.tv_object_name).text.toString())

        detect.findViewById<View>(R.id.rl_see_more_container).performClick()
        val detail = Screens.follow()
        assertTrue(detail is ObjectDetectDetailActivity)
        assertEquals("狗", detail.findViewById<TextView>(R.id.tv_object_detect_detail_name).text.toString())
        detail.findViewById<RecyclerView>(R.id.head_right_list).getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_report_error_input).setText("rabbit")
        dialog.findViewById<View>(R.id.tv_report_error_submit).performClick()
        val reports = DetectRoutes.of(server).reports
        TestServer.idleUntil { reports.isNotEmpty() }
        assertEquals(listOf("rabbit"), reports.map { it.name })
        assertEquals(user, reports[0].userId)
        assertTrue(reports[0].image.isNotEmpty())
    }

    /** The avatar screen's album answers with [file]; the text of the toast that follows, if any. */
    private fun pickAvatar(screen: Activity, file: File) {
        ToastUtils.textView.text = ""
        screen.findViewById<View>(R.id.ll_btn_modify).performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        AlbumSelectionConfig.instance.selectAlbumList = arrayListOf(AlbumEntity(file.path, 0, "image/png", 0, file.length(), 32, 32))
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun aForbiddenAvatarIsRefusedAndADoubtfulUploadGoesToReview() {
        // a doubtful picture uploaded to the drive is sent for review with its place on the server
        val user = Start.storeSession("13900000015")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        assertTrue(Screens.launch(LoadingActivity::class.java) is GouDriveHomeActivity)
        TestServer.idleUntil { GouDriveUtils.instance.remainCapacity > 0 }
        val master = server.drive(user).master()
        ShadowAuditModule.imageResult = AuditModule.CONTENT_DOUBTFUL
        GouDriveUtils.instance.calculateMd5(picture("doubtful.png", Color.BLUE).path, master.rid, master.sid)
        fun stored() = server.children(master.rid).singleOrNull { it.name == "doubtful.png" }
        TestServer.idleUntil { stored()?.let { server.audits[it.md5]?.applied } == 1 }
        val stored = stored()!!
        val review = server.audits[stored.md5]!!
        assertEquals(1, review.applied)
        assertEquals(stored.location, review.location)

        // a forbidden avatar is refused before any upload; a doubtful one uploads
        val avatar = Screens.launch(PersonalVirtualAvatarActivity::class.java)
        ShadowAuditModule.imageResult = AuditModule.CONTENT_IMAGE_NSFW
        pickAvatar(avatar, picture("nsfw.png", Color.RED))
        assertEquals(avatar.getString(R.string.audit_result_warn_tip), ToastUtils.textView.text.toString())
        val before = App.instance.getUserInfo.avatar

        ShadowAuditModule.imageResult = AuditModule.CONTENT_DOUBTFUL
        Thread.sleep(350) // the button takes no second tap at once
        pickAvatar(avatar, picture("fine.png", Color.GREEN))
        TestServer.idleUntil { App.instance.getUserInfo.avatar != before }
        assertTrue(server.file(App.instance.getUserInfo.avatar!!.substringAfterLast('/')) != null)
    }
}
