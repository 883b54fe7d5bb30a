/*
 * Drives the profile screens end to end under Robolectric against the shared TestServer: most
 * tests store a session for their own phone number, launch a screen, click through its views and
 * then check both what the screens show and what the server's user record holds. Multi-screen
 * flows pass results back through answer, so a chain such as country, province, city must be
 * answered innermost first. Server work is awaited with TestServer.idleUntil polling a condition
 * rather than with fixed sleeps; sleeps appear only where a click has to clear the 300 ms tap
 * guard.
 */
package com.pelnono.user

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.pelnono.base.model.LanguageType
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.ui.ChooseLanguageActivity
import com.pelnono.user.ui.PersonalQrCodeActivity
import com.pelnono.user.ui.SettingsActivity
import com.pelnono.user.utils.DesUtils
import org.junit.Assert.assertFalse
import java.io.File
import com.amap.api.location.AMapLocationClient
import com.pelnono.base.extensions.packageVersionCode
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.ui.AboutActivity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import com.pelnono.Screens
import com.pelnono.base.App
import com.pelnono.goudrive.GouDriveHomeActivity
import com.pelnono.goudrive.Start
import com.pelnono.server.ProfileRoutes
import com.pelnono.server.TestServer
import com.pelnono.user.ui.LoadingActivity
import com.pelnono.user.ui.MenuActivity
import com.pelnono.user.ui.PersonalBirthDayActivity
import com.pelnono.user.ui.PersonalCityActivity
import com.pelnono.user.ui.PersonalCountryActivity
import com.pelnono.user.ui.PersonalProvinceActivity
import com.pelnono.user.ui.PersonalVirtualNickActivity
import com.pelnono.user.ui.UserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale

/** The menu, the own profile and its edits, the QR card and the language choice, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    /**
     * Touching TestServer.server once before any test creates the server before the first screen
     * launches; the getter below then reads that same instance each time.
     */
    companion object {
        @JvmStatic @BeforeClass fun server() { TestServer.server }
    }

    private val server get() = TestServer.server

    /** Clicks [v] (past the screens' 300 ms double-click guard) and follows any screen it starts. */
    private fun click(v: View): Activity {
        // 310 ms rather than 300 leaves a margin over the guard, so back-to-back helper clicks are
        // not dropped as a double tap.
        Thread.sleep(310)
        v.performClick()
        return Screens.follow()
    }

    /** Clicks the clickable row that shows [text] under [root]. */
    private fun clickText(root: View, text: String): Activity {
        Screens.click(root, text)
        return Screens.follow()
    }

    /** Hands [child]'s result to [parent], as Android does when the child finishes. */
    private fun answer(parent: Activity, child: Activity) {
        // Checked first, so a result is only delivered from a screen that actually closed; an
        // unfinished child would hand over whatever result code and intent it happened to hold.
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /**
     * Signs in with the given phone, opens the menu from the home header, checks that it shows the
     * server-assigned hg number through hg_number_format, then opens the user detail screen.
     * Returns the stored user id together with that detail screen, which the edit tests work from.
     */
    private fun profile(phone: String): Pair<Long, Activity> {
        val id = Start.storeSession(phone)
        val home = Screens.launch(LoadingActivity::class.java)
        assertTrue(home is GouDriveHomeActivity)
        val menu = click(home.findViewById(com.pelnono.base.R.id.head_back_rlly))
        assertTrue(menu is MenuActivity)
        val hg = server.user(id).hgNumber
        assertTrue(Screens.texts(menu).contains(menu.getString(R.string.hg_number_format, hg)))
        val detail = click(menu.findViewById(R.id.ll_user_info))
        assertTrue(detail is UserDetailActivity)
        return id to detail
    }

    @Test
    fun profileEditsShowOnProfileAndServer() {
        val (id, detail) = profile("+86 13700000001")
        val user = server.user(id)

        val nick = click(detail.findViewById(R.id.ll_nickname))
        assertTrue(nick is PersonalVirtualNickActivity)
        // The spaces around the name check that saving trims it: both the server and the detail
        // screen are expected to hold the bare Sunny Day.
        nick.findViewById<EditText>(R.id.et_nick).setText("  Sunny Day  ")
        click(nick.findViewById(R.id.ll_btn_save))
        answer(detail, nick)
        // The save reaches the server asynchronously, so the test waits for the detail screen to
        // redraw before reading the server record.
        TestServer.idleUntil { Screens.texts(detail).contains("Sunny Day") }
        assertEquals("Sunny Day", user.nickname)
        assertTrue(Screens.texts(detail).contains("Sunny Day"))

        click(detail.findViewById(R.id.ll_sex))
        // The sex choice opens a popup window rather than a screen, so its row is found in the
        // application's latest popup. sex_1 is the option label, the detail row then shows the
        // male string, and the server stores the value 1.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, detail.getString(R.string.sex_1))
        TestServer.idleUntil { Screens.texts(detail).contains(detail.getString(R.string.male)) }
        assertEquals(1, user.sex)
        assertTrue(Screens.texts(detail).contains(detail.getString(R.string.male)))

        val birth = click(detail.findViewById(R.id.ll_birthday))
        assertTrue(birth is PersonalBirthDayActivity)
        click(birth.findViewById(R.id.ll_birthday_container))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Collects the NumberPickers depth first in view-tree order. zip pairs them in that order
        // with 1990, 5 and 10; any pickers beyond three are left untouched.
        fun pickers(v: View): List<NumberPicker> =
            if (v is NumberPicker) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { pickers(v.getChildAt(it)) } else emptyList()
        pickers(dialog.window!!.decorView).zip(listOf(1990, 5, 10)).forEach { (p, value) -> p.value = value }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The birthday screen first shows the picked date itself; only the save click below sends
        // it back to the detail screen.
        TestServer.idleUntil { Screens.texts(birth).any { it.startsWith("1990") } }
        click(birth.findViewById(R.id.btn_birthday_save))
        answer(detail, birth)
        // user.birthday stays 0 until the server stores a date; checking it together with the
        // detail text waits for both sides of the update.
        TestServer.idleUntil { user.birthday != 0L && Screens.texts(detail).any { it.startsWith("1990") } }
        // The stored value is epoch milliseconds, formatted in the JVM's default time zone to
        // compare as 1990-05-10.
        assertEquals("1990-05-10", SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(user.birthday))
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).any { it.startsWith("1990-05-10") })

        val country = click(detail.findViewById(R.id.ll_corner))
        assertTrue(country is PersonalCountryActivity)
        // Each level is picked by its visible text, and each pick starts the next level's screen.
        val province = clickText(country.window.decorView, "China")
        assertTrue(province is PersonalProvinceActivity)
        val city = clickText(province.window.decorView, "Beijing")
        assertTrue(city is PersonalCityActivity)
        clickText(city.window.decorView, "Chaoyang")
        click(city.findViewById(R.id.ll_btn_save))
        // Results go back innermost first: city to province, province to country, country to
        // detail.
        answer(province, city)
        answer(country, province)
        answer(detail, country)
        // region(id) is null until the server holds a region for the user, hence the ?. check; the
        // detail row joins the three names with single spaces.
        TestServer.idleUntil { ProfileRoutes.of(server).region(id)?.city != null && Screens.texts(detail).contains("China Beijing Chaoyang") }
        val region = ProfileRoutes.of(server).region(id)
        assertEquals(listOf("China", "Beijing", "Chaoyang"), listOf(region.nation, region.province, region.city))
        assertTrue(Screens.texts(detail).contains("China Beijing Chaoyang"))
        // The app's cached user info under userinfo must carry the new nickname too, not only the
        // server record.
        assertEquals("Sunny Day", App.instance.mmkv.decodeParcelable("userinfo", com.pelnono.base.model.GetUserInfo::class.java)!!.nickName)
    }

    @Test
    fun regionListShowsARowPerRegion() {
        // the places' list holds three countries: each is a row of its own on one screen
        val country = Screens.launch(PersonalCountryActivity::class.java)
        // Passing the text list as the message shows what was on screen if a name is missing.
        assertTrue(Screens.texts(country).toString(), Screens.texts(country).containsAll(listOf("China", "Japan", "United States")))
    }

    @Test
    fun emptyNicknameIsRefused() {
        val id = Start.storeSession("+86 13700000002")
        val nick = Screens.launch(PersonalVirtualNickActivity::class.java)
        nick.findViewById<EditText>(R.id.et_nick).setText("   ")
        click(nick.findViewById(R.id.ll_btn_save))
        // A nickname of blanks only keeps the screen open and shows hint_nick_name as the toast
        // text.
        assertFalse(nick.isFinishing)
        assertEquals(nick.getString(R.string.hint_nick_name), ToastUtils.textView.text.toString())
        // The server nickname stays at its initial value, which for this phone number is 0002.
        assertEquals("0002", server.user(id).nickname)
    }

    @Test
    fun qrCardEncodesUserCodeAndSavesAsPicture() {
        val id = Start.storeSession("+86 13700000003")
        // Storage permission is granted up front so that the save click below can write the
        // picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.STORAGE)
        val card = Screens.launch(PersonalQrCodeActivity::class.java)
        val bmp = (card.findViewById<ImageView>(R.id.iv_qrcode).drawable as BitmapDrawable).bitmap
        // getPixels fills a width-by-height ARGB array row by row, the layout RGBLuminanceSource
        // reads; a 300 by 300 bitmap, for example, gives 90000 ints.
        val pixels = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        val text = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, pixels)))).text
        // The QR text is the user id encrypted through DesUtils; decrypting it with the same key
        // must give the id as a decimal string.
        assertEquals(id.toString(), DesUtils.instance.descryptForDes(text, "YOUR_KEY"))
        click(card.findViewById(R.id.civ_save))
        assertTrue(Screens.texts(card).contains(card.getString(R.string.save_qr_friend)))
        // filePath names where the card was written; a non-empty file shows the bitmap was
        // actually saved.
        assertTrue(File((card as PersonalQrCodeActivity).filePath).length() > 0)
    }

    @Test
    fun choosingChineseSwitchesHomeTexts() {
        Start.storeSession("+86 13700000004")
        // Before the switch, the home screen shows English texts.
        assertTrue(Screens.texts(Screens.launch(LoadingActivity::class.java)).contains("My drive"))
        val choose = click(Screens.launch(SettingsActivity::class.java).findViewById(R.id.id_change_language))
        assertTrue(choose is ChooseLanguageActivity)
        // Picking a language leads to the home screen rather than back to settings.
        val home = clickText(choose.window.decorView, "简体中文")
        assertTrue(home is GouDriveHomeActivity)
        assertEquals(LanguageType.CHINESE.language, App.instance.mmkv.decodeString("language"))
        assertTrue(Screens.texts(home).toString(), Screens.texts(home).containsAll(listOf("我的网盘", "我的设置")))
    }

    @Test
    fun locateGivesTheRegionWhenNothingIsPicked() {
        Start.storeSession("+86 13700000005")
        // Clearing nation makes the country screen start with nothing picked, so saving falls back
        // to the located region.
        App.instance.getUserInfo.nation = null
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.LOCATION)
        // The location is supplied through this system property as comma-separated parts; only the
        // first three parts are compared below.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "Japan,Tokyo,Tokyo,13")
        try {
            val country = Screens.launch(PersonalCountryActivity::class.java)
            Thread.sleep(310)
            country.findViewById<View>(R.id.ll_btn_save).performClick()
            // Instead of saving the pick itself, the screen hands it back as an UpdateUserParam
            // under data.
            val data = shadowOf(country).resultIntent.getSerializableExtra("data") as UpdateUserParam
            assertEquals(listOf("Japan", "Tokyo", "Tokyo"), listOf(data.nation, data.province, data.city))
        } finally {
            // Cleared in finally so that no later test sees the supplied location.
            System.clearProperty(AMapLocationClient.LOCATION_PROPERTY)
        }
    }

    @Test
    fun aboutSaysNoNewVersionUntilANewerOneIsOut() {
        val about = Screens.launch(AboutActivity::class.java)
        val hint = about.getString(R.string.no_new_version_hint)
        click(about.findViewById(R.id.ll_update))
        // With no newer release on the server, the update check shows no_new_version_hint as a
        // toast.
        TestServer.idleUntil { ToastUtils.textView.text.toString() == hint }
        assertEquals(hint, ToastUtils.textView.text.toString())
        // Clearing the toast text lets the second check be judged by whether it shows anything at
        // all.
        ToastUtils.textView.text = ""
        // Registers a release one version code above the installed one, so the second check finds
        // a newer version.
        ProfileRoutes.of(server).release(packageVersionCode() + 1, false, server.baseUrl() + "app.apk")
        click(about.findViewById(R.id.ll_update))
        // A condition that never holds just idles until the 1500 limit, giving the check time to
        // answer before the toast is read.
        TestServer.idleUntil(1500) { false }
        assertEquals("", ToastUtils.textView.text.toString())
    }
}
