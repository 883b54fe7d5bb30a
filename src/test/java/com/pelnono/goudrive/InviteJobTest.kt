/*
 * Covers the invite and authorisation screens, plus the shared web and rich-text components, under
 * Robolectric with native graphics. Native graphics means the saved invite picture holds real
 * pixels that ZXing can decode. Each test sets up its own session, package-manager entries or
 * shadowed system services before launching a screen. It then checks what the screen started,
 * loaded or finished. The bridge tests reach the page's JavaScript interface named "android"
 * through reflection.
 */
package com.pelnono.goudrive

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Environment
import android.webkit.WebView
import com.google.zxing.BinaryBitmap
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.pelnono.Screens
import com.pelnono.base.App
import com.pelnono.base.config.GouDriveUrlConfig
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.utils.Permission
import com.pelnono.goudrive.ui.activity.GouDriveAuthActivity
import com.pelnono.goudrive.ui.activity.GouDriveInviteFriendActivity
import com.pelnono.goudrive.ui.activity.GouDriveInviteRecordActivity
import com.pelnono.server.RewardRoutes
import com.pelnono.server.TestServer
import com.pelnono.user.utils.DesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.app.Activity
import android.text.style.ForegroundColorSpan
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.chinalwb.are.AREditText
import com.chinalwb.are.events.LinkClickEvent
import com.chinalwb.are.spans.AreSuperscriptSpan
import com.chinalwb.are.spans.AreUrlSpan
import com.chinalwb.are.styles.TextStyleToolbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import java.text.SimpleDateFormat
import android.Manifest
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import com.pelnono.goudrive.ui.activity.ImApplyAuthActivity
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo

/** Inviting friends (QR, share), the reward records, the IM authorisation hand-off and the web page's bridge. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InviteJobTest {
    companion object {
        /**
         * Reads the shared server before the first test, so whatever its getter sets up has run
         * before any screen is launched.
         */
        @JvmStatic @BeforeClass fun server() { TestServer.server }
    }

    @Test
    fun inviteQrSavedAndSharedDecodesToInviteAddressWithUserCode() {
        val userId = Start.storeSession("+86 13800001801")
        val app = RuntimeEnvironment.getApplication()
        // Storage permission lets the screen save the invite picture to external storage.
        shadowOf(app).grantPermissions(*Permission.STORAGE)
        val wx = ComponentName("com.tencent.mm", "com.tencent.mm.Launcher")
        // Registers a launcher activity under the chat app's package, so the share can resolve and
        // start that app.
        shadowOf(app.packageManager).addActivityIfNotPresent(wx)
        shadowOf(app.packageManager).addIntentFilterForActivity(wx,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val screen = Screens.launch(GouDriveInviteFriendActivity::class.java)
        screen.findViewById<android.view.View>(R.id.tv_share_wx).performClick()
        // the picture is saved, then WeChat is started to share it
        assertEquals("com.tencent.mm", shadowOf(app).nextStartedActivity.component!!.packageName)
        val picture = File(Environment.getExternalStorageDirectory(), "Camera/inviteImg_$userId.jpg")
        // Reads the saved picture back and hands its pixels to ZXing to decode the QR code.
        val bmp = BitmapFactory.decodeByteArray(picture.readBytes(), 0, picture.length().toInt())
        val pixels = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, pixels)))).text
        assertTrue(text, text.startsWith(GouDriveUrlConfig.gouDriveInviteReg))
        // What follows the invite prefix is the user's code, DES-encrypted. Decrypting it with the
        // key given returns the user id.
        val code = text.removePrefix(GouDriveUrlConfig.gouDriveInviteReg)
        assertEquals(userId.toString(), DesUtils.getInstance().descryptForDes(code, "YOUR_DES_KEY"))
    }

    @Test
    fun creditedRewardsShowInRecords() {
        val userId = Start.storeSession("+86 13800001802")
        // The date is turned into milliseconds, and the record screen must format it back in
        // yyyy/MM/dd.
        val date = SimpleDateFormat("yyyy/MM/dd").parse("2021/03/04")!!.time
        RewardRoutes.of(TestServer.server).credit(userId, "Lina", date, "50")
        val records = Screens.launch(GouDriveInviteRecordActivity::class.java)
        TestServer.idleUntil { "Lina" in Screens.texts(records) }
        // The credited amount "50" is shown with a leading "+".
        assertTrue(Screens.texts(records).containsAll(listOf("Lina", "2021/03/04", "+50")))
    }

    @Test
    fun agreeingWithoutChatAppOpensDownloadPageAndClosePageFinishesIt() {
        Start.storeSession("+86 13800001803")
        // the chat app's hand-off: its link resolves to this app's exported authorisation entry
        val app = RuntimeEnvironment.getApplication()
        // The hand-off intent carries only a data URI plus extras: command 100 and the applicant's
        // name, avatar and number.
        val intent = Intent().setData(android.net.Uri.parse("goudrive://com.pelnono/imroaming"))
            .putExtra("apply_auth_cmd", 100).putExtra("name", "Ann").putExtra("avatar", "").putExtra("tel_num", "13800001804")
        // Resolving by data alone shows that the manifest maps this URI to GouDriveAuthActivity.
        // Being exported lets another app start it.
        val entry = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(GouDriveAuthActivity::class.java.name, entry.name)
        assertTrue(entry.exported)
        val apply = Screens.launch(GouDriveAuthActivity::class.java, intent.setClassName(app, entry.name))
        // The entry screen passes on to ImApplyAuthActivity, which ends up on top and shows the
        // name and number extras.
        assertTrue(apply is ImApplyAuthActivity)
        assertTrue(Screens.texts(apply).containsAll(listOf("Ann", "13800001804")))
        // the authorisation agreement opens as a page under the server setting
        apply.findViewById<android.view.View>(R.id.tv_auth_agreement).performClick()
        val agreement = Screens.follow() as WebActivity
        // The agreement page is served under the test server's address.
        val base = "http://127.0.0.1:${TestServer.server.port()}"
        assertEquals("$base/protocol/authorization.html", shadowOf(agreement.findViewById<WebView>(R.id.baseWebView)).lastLoadedUrl)
        agreement.finish()
        Thread.sleep(350) // the screen takes no second tap at once
        // With no chat app installed, agreeing opens the share page on the server instead.
        apply.findViewById<android.view.View>(R.id.btn_agree_auth).performClick()
        val web = Screens.follow() as WebActivity
        val view = web.findViewById<WebView>(R.id.baseWebView)
        assertEquals("$base/h5/share/index.html", shadowOf(view).lastLoadedUrl)
        val bridge = shadowOf(view).getJavascriptInterface("android")
        // Calling closePage through reflection, as the page's script would, finishes the web
        // screen.
        bridge.javaClass.getMethod("closePage").invoke(bridge)
        assertTrue(web.isFinishing)
    }

    @Test
    fun agreeingWithChatAppInstalledSendsDeepLinkWithToken() {
        Start.storeSession("+86 13800001805")
        val app = RuntimeEnvironment.getApplication()
        // Installing the chat app's package makes agreeing hand the answer back to that app.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.pelnono.hugou" })
        val apply = Screens.launch(ImApplyAuthActivity::class.java, Intent(app, ImApplyAuthActivity::class.java).putExtra("name", "Bo"))
        apply.findViewById<android.view.View>(R.id.btn_agree_auth).performClick()
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("hugouim://com.pelnono/agreeromaing", sent.dataString)
        assertEquals("com.pelnono.hugou", sent.`package`)
        // The token is the stored user key with its "Bearer " prefix removed.
        assertEquals(App.instance.getUserInfo.key.removePrefix("Bearer "), sent.getStringExtra("token"))
        // The reply carries command 101 in answer to 100, and the screen finishes once the reply
        // is sent.
        assertEquals(101, sent.getIntExtra("apply_auth_cmd", 0))
        assertTrue(apply.isFinishing)
    }

    @Test
    fun webPageShowsTitlesAndColourHandsWifiToPageAndGoesBackThroughHistory() {
        val app = RuntimeEnvironment.getApplication()
        val page = "http://127.0.0.1:${TestServer.server.port()}/h5/share/index.html"
        // Starts the web screen from a bare activity with a title, the page, a flag and a
        // background colour resource.
        WebActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), "Rules", page, true, R.color.color_tv_f74)
        val web = Screens.follow() as WebActivity
        val view = web.findViewById<WebView>(R.id.baseWebView)
        assertTrue("Rules" in Screens.texts(web))
        // The colour resource is applied as the web view's background.
        assertEquals(ContextCompat.getColor(web, R.color.color_tv_f74), shadowOf(view).backgroundColor)
        // a link opens inside the view, and the loaded page's title becomes the head title
        shadowOf(view).performSuccessfulPageLoadClientCallbacks()
        // Passing the link to shouldOverrideUrlLoading makes the view load it itself instead of
        // leaving the screen.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "$page#b")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$page#b", shadowOf(view).lastLoadedUrl)
        assertTrue(view.title in Screens.texts(web))
        // getWifiInfo hands the connected Wi-Fi to the page
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff"); shadowOf(it).setSSID("Home") }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        // A connected Wi-Fi network info makes the device report a Wi-Fi connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val bridge = shadowOf(view).getJavascriptInterface("android")
        // getWifiInfo answers through the main looper by loading a javascript: URL that calls
        // setWifiInfo with JSON. In that JSON the BSSID is wifiMac and the SSID is wifiName.
        bridge.javaClass.getMethod("getWifiInfo").invoke(bridge)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""javascript:setWifiInfo('{"wifiMac":"aa:bb:cc:dd:ee:ff","wifiName":"Home"}')""", shadowOf(view).lastLoadedUrl)
        // back goes through the web history first, then closes the screen
        shadowOf(view).pushEntryToHistory(page)
        shadowOf(view).pushEntryToHistory("$page#b")
        web.onBackPressed()
        assertFalse(web.isFinishing)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun richTextToolbarStylesSelectionAndModuleLinkPostsEvent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The selection covers the first five characters, "hello".
        val edit = AREditText(activity).apply { setText("hello world"); setSelection(0, 5) }
        val toolbar = TextStyleToolbar(activity).apply { setEditText(edit) }
        // Red and then superscript are applied to the selection.
        toolbar.findViewById<RadioButton>(R.id.rbtn_text_style_red).performClick()
        toolbar.findViewById<RadioButton>(R.id.rbtn_text_style_up).performClick()
        val red = ContextCompat.getColor(activity, R.color.color_tv_f74)
        assertTrue(edit.text!!.getSpans(0, 5, ForegroundColorSpan::class.java).any { it.foregroundColor == red })
        assertTrue(edit.text!!.getSpans(0, 5, AreSuperscriptSpan::class.java).isNotEmpty())
        // white over the middle of the red run leaves its ends red
        edit.setSelection(1, 3)
        toolbar.findViewById<RadioButton>(R.id.rbtn_text_style_white).performClick()
        assertEquals(listOf(red), edit.text!!.getSpans(0, 1, ForegroundColorSpan::class.java).map { it.foregroundColor })
        assertEquals(listOf(red), edit.text!!.getSpans(3, 5, ForegroundColorSpan::class.java).map { it.foregroundColor })
        val events = ArrayList<LinkClickEvent>()
        // EventBus delivers on the posting thread by default, so the event is collected during
        // onClick. Unregistering right after keeps this subscriber from catching later events.
        val subscriber = object { @Subscribe fun on(e: LinkClickEvent) { events.add(e) } }
        EventBus.getDefault().register(subscriber)
        // The link's id "12" becomes moduleId 12L, and type 2 becomes linkType.
        AreUrlSpan("12", 2).onClick(edit)
        EventBus.getDefault().unregister(subscriber)
        assertEquals(2, events.single().linkType)
        assertEquals(12L, events.single().moduleId)
    }
}
