package com.pelnono.goudrive

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.graphics.BitmapFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.Result
import com.mylhyl.zxing.scanner.OnScannerCompletionListener
import com.pelnono.Screens
import com.pelnono.Screens.click
import com.pelnono.Screens.find
import com.pelnono.Screens.popup
import com.pelnono.base.config.GouDriveUrlConfig
import com.pelnono.base.utils.ToastUtils
import com.pelnono.goudrive.ui.activity.GouDriveListActivity
import com.pelnono.goudrive.ui.activity.GouDriveShareDetailActivity
import com.pelnono.goudrive.ui.activity.GouDriveShareDetailListActivity
import com.pelnono.goudrive.ui.activity.GouDriveShareLogDetailActivity
import com.pelnono.goudrive.ui.activity.GouDriveShareVerifyCodeActivity
import com.pelnono.goudrive.ui.activity.ScannerActivity
import com.pelnono.goudrive.ui.activity.ShareLogListActivity
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.server.ShareRoutes
import com.pelnono.server.TestServer
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.user.ui.LoadingActivity
import com.pelnono.user.ui.QrCodeResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/** Sharing: A shares, B opens the share from the scanner, stores from it; A's share log changes and cancels. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareJobTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { TestServer.server }
        const val A = "+86 13800001051"
        const val B = "+86 13800001052"
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestServer.server
    private val shares get() = ShareRoutes.of(server)
    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)

    /** [phone] logged in on its home screen (its root folder listed), after [setup] put data in its drive. */
    private fun home(phone: String, shown: String, setup: (Long) -> Unit): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val id = Start.storeSession(phone)
        setup(id)
        assertTrue(Screens.launch(LoadingActivity::class.java) is GouDriveHomeActivity)
        TestServer.idleUntil { GouDriveUtils.instance.gouDriveModel?.ownerId == id }
        // the root folder's list, as the home shows it
        val master = server.drive(id).master()
        val root = Screens.launch(GouDriveListActivity::class.java, Intent(app, GouDriveListActivity::class.java)
            .putExtra("folder_id", master.rid).putExtra("folder_name", "root").putExtra("folder_operate", 1)
            .putExtra("cur_folder_path", "/" + master.rid).putExtra("spaceId", master.sid))
        TestServer.idleUntil { shown in Screens.texts(root) }
        return root
    }

    /** A row's menu ([action] view of the row showing [name]), then its entry [entry]. */
    private fun rowMenu(screen: Activity, name: String, action: Int, entry: String) {
        var row: View = find(screen.window.decorView, name) ?: throw AssertionError("no $name in " + Screens.texts(screen))
        while (row.findViewById<View>(action) == null) row = row.parent as View
        tap(row.findViewById(action))
        click(popup(), entry)
    }

    /** Taps [v] (or the view around it that takes taps) as a user does: it is on screen, with a size. */
    private fun tap(v: View) {
        var t = v
        while (!t.hasOnClickListeners()) t = t.parent as View
        assertTrue("$t not seen", t.isShown && t.width > 0 && t.height > 0)
        t.performClick()
        TestServer.idleUntil(300) { false }
    }

    /** The scanner reads [text] (no camera: the scan result goes to the screen's listener); the screen that follows. */
    private fun scan(text: String): Activity {
        (Screens.launch(ScannerActivity::class.java) as OnScannerCompletionListener)
            .onScannerCompletion(Result(text, null, null, BarcodeFormat.QR_CODE), null, null)
        return Screens.follow(1000)
    }

    @Test
    fun folderSharedWithCodeIsOpenedStoredAndCancelled() {
        lateinit var trip: com.pelnono.server.GouDriveServer.Res
        val a = home(A, "Trip") { trip = ShareRoutes.put(server, it, null, "Trip", null); ShareRoutes.put(server, it, trip.rid, "plan.txt", "day 1: museum".toByteArray()) }
        // A: the row's Share → extraction code on → QR code; the QR screen shows link and code, and saves the picture
        rowMenu(a, "Trip", R.id.rl_item_folder_action, str(R.string.share))
        popup().findViewById<View>(R.id.cell_share_switch_psw).findViewById<View>(R.id.rl_common_cell_row_style_switch).performClick()
        click(popup(), str(R.string.qr_code_text))
        TestServer.idleUntil { popup().findViewById<View>(R.id.tv_gou_drive_share_link) != null }
        val qr = popup()
        val link = qr.findViewById<TextView>(R.id.tv_gou_drive_share_link).text.toString().removePrefix(str(R.string.share_link_format, ""))
        val code = qr.findViewById<TextView>(R.id.tv_gou_drive_share_psw).text.toString().removePrefix(str(R.string.share_psw_format, ""))
        val share = shares.bySignature(link.removePrefix(GouDriveUrlConfig.gouDriveShareRes))
        assertEquals(trip.rid, share.resourceId)
        assertEquals(4, code.length) // the code the server holds (encrypted) comes back readable
        qr.findViewById<View>(R.id.btn_qr_save_pic).performClick()
        val picture = File(Environment.getExternalStorageDirectory(), "Camera").listFiles()!!.single { it.name.startsWith("qrcode_") }
        // the saved picture holds the link (read as a scanner would)
        val bmp = BitmapFactory.decodeByteArray(picture.readBytes(), 0, picture.length().toInt())
        val pixels = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        val scanned = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, pixels)))).text
        assertEquals(link, scanned)

        // B scans it: a code is asked; a wrong one is refused, the right one shows the folder
        // B's new drive comes with its own folder, which stored shares go into
        var b = 0L
        home(B, str(R.string.my_folder)) { b = it }
        val bFolder = server.children(server.drive(b).master().rid).single { it.type == 0 && it.name == "MYFOLDER" }
        TestServer.idleUntil { GouDriveUtils.instance.myFolderModel?.rid == bFolder.rid }
        val verify = scan(scanned)
        assertTrue(verify is GouDriveShareVerifyCodeActivity)
        assertTrue(Screens.texts(verify).contains(str(R.string.who_share_files_tip, "1*1")))
        verify.findViewById<EditText>(R.id.et_share_verify_code_input).setText("0000")
        verify.findViewById<View>(R.id.btn_share_verify_code).performClick()
        TestServer.idleUntil { ToastUtils.textView.text.toString() == str(R.string.share_password_error_tip) }
        assertEquals(str(R.string.share_password_error_tip), ToastUtils.textView.text.toString())
        assertTrue(Screens.follow() is GouDriveShareVerifyCodeActivity)
        Thread.sleep(600) // the button takes no second tap at once
        verify.findViewById<EditText>(R.id.et_share_verify_code_input).setText(code)
        verify.findViewById<View>(R.id.btn_share_verify_code).performClick()
        TestServer.idleUntil { Screens.follow(50) is GouDriveShareDetailActivity }
        val detail = Screens.follow()
        TestServer.idleUntil { "Trip" in Screens.texts(detail) }
        assertTrue(Screens.texts(detail).toString(), "Trip" in Screens.texts(detail))

        // the folder opens; its file is stored into B's own folder, the same bytes
        click(detail.window.decorView, "Trip")
        val list = Screens.follow()
        assertTrue(list is GouDriveShareDetailListActivity)
        TestServer.idleUntil { "plan.txt" in Screens.texts(list) }
        rowMenu(list, "plan.txt", R.id.rl_item_folder_action, str(R.string.store_up))
        TestServer.idleUntil { server.children(bFolder.rid).isNotEmpty() }
        val stored = server.children(bFolder.rid).single()
        assertEquals("plan.txt", stored.name)
        assertEquals("day 1: museum", String(server.file(stored.location).bytes()))
        // complaint about the share: type 3002 with the share's id
        click(list.window.decorView, str(R.string.complaint))
        val complaint = Screens.follow()
        assertTrue(complaint is ComplaintStep1Activity)
        assertEquals(3002, complaint.intent.getIntExtra(ComplaintStep1Activity.MODULETYPE, 0))
        assertEquals(share.sharedId.toLong(), complaint.intent.getLongExtra(ComplaintStep1Activity.MODULEID, 0))

        // A's share log lists it; A cancels it, and B's next access tells the share no longer exists
        Start.storeSession(A)
        val log = Screens.launch(ShareLogListActivity::class.java)
        TestServer.idleUntil { "Trip" in Screens.texts(log) }
        tap(find(log.window.decorView, "Trip")!!) // the row opens its records: B (nickname 1052) viewed it
        val records = Screens.follow()
        assertTrue(records is GouDriveShareLogDetailActivity)
        TestServer.idleUntil { "1052" in Screens.texts(records) }
        assertTrue(Screens.texts(records).toString(), "1052" in Screens.texts(records))
        rowMenu(log, "Trip", R.id.rl_item_share_action, str(R.string.cancel_share))
        click(popup(), str(R.string.cancel_share))
        TestServer.idleUntil { shares.bySignature(share.signature) == null }
        assertNull(shares.bySignature(share.signature))
        TestServer.idleUntil { "Trip" !in Screens.texts(log) }
        Start.storeSession(B)
        val gone = scan(link)
        assertTrue(gone is GouDriveShareDetailActivity)
        assertTrue(Screens.texts(gone).contains(str(R.string.share_link_no_exist_tip)))
    }

    @Test
    fun logIsNewestFirstAndValidityRules() {
        val a = home("+86 13800001053", "Old") { ShareRoutes.put(server, it, null, "Old", null); ShareRoutes.put(server, it, null, "New", null) }
        // "Old" for 7 days by link (copied), then "New" permanently
        rowMenu(a, "Old", R.id.rl_item_folder_action, str(R.string.share))
        popup().findViewById<View>(R.id.cell_share_set_time).performClick()
        click(popup(), str(R.string.time_week_value))
        click(popup(), str(R.string.share_link))
        TestServer.idleUntil { (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).hasPrimaryClip() }
        val copied = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        val link = copied.removePrefix(str(R.string.share_link_format, ""))
        val old = shares.bySignature(link.removePrefix(GouDriveUrlConfig.gouDriveShareRes))
        assertEquals(TimeUnit.DAYS.toMillis(7).toDouble(), (old.endtime - System.currentTimeMillis()).toDouble(), 60000.0)
        Thread.sleep(5)
        rowMenu(a, "New", R.id.rl_item_folder_action, str(R.string.share))
        click(popup(), str(R.string.share_link))
        val log = Screens.launch(ShareLogListActivity::class.java)
        TestServer.idleUntil { "Old" in Screens.texts(log) }
        val texts = Screens.texts(log)
        assertTrue(texts.toString(), texts.indexOf("New") < texts.indexOf("Old"))

        // past its end time the link no longer opens; made permanent in the log, it opens again
        old.endtime = System.currentTimeMillis() - 1000
        assertTrue(Screens.texts(scan(link)).contains(str(R.string.share_link_no_exist_tip)))
        val log2 = Screens.launch(ShareLogListActivity::class.java)
        TestServer.idleUntil { "Old" in Screens.texts(log2) }
        rowMenu(log2, "Old", R.id.rl_item_share_action, str(R.string.term_of_validity))
        click(popup(), str(R.string.time_always_value))
        TestServer.idleUntil { old.endtime == 0L }
        val open = scan(link)
        TestServer.idleUntil { "Old" in Screens.texts(open) }
        assertTrue(Screens.texts(open).toString(), "Old" in Screens.texts(open))

        // any other text is shown as it is
        assertTrue(scan("hello") is QrCodeResultActivity)

        // batch cancel in the log: both ticked, both cancelled, the list left empty
        val log3 = Screens.launch(ShareLogListActivity::class.java)
        TestServer.idleUntil { Screens.texts(log3).containsAll(listOf("Old", "New")) }
        assertTrue(!log3.findViewById<View>(R.id.btn_share_log_operate).isShown) // no batch button outside batch mode
        click(log3.window.decorView, str(R.string.batch_cancel_share))
        for (name in listOf("Old", "New")) tap(find(log3.window.decorView, name) ?: throw AssertionError("no $name in " + Screens.texts(log3)))
        tap(find(log3.window.decorView, str(R.string.batch_cancel_btn_format, 2))!!)
        click(popup(), str(R.string.cancel_share))
        TestServer.idleUntil { shares.bySignature(old.signature) == null && Screens.texts(log3).none { it == "Old" || it == "New" } }
        assertNull(shares.bySignature(old.signature))
        assertTrue(Screens.texts(log3).toString(), Screens.texts(log3).none { it == "Old" || it == "New" })
    }
}
