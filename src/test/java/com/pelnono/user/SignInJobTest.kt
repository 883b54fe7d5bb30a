/*
 * Runs sign-in, registration and sign-out against TestServer, most tests starting at
 * LoadingActivity through Screens.launch. tap() sends a touch pair and idles until a condition
 * holds, by default that an activity was started. It then returns what Screens.follow() reports.
 * enter() types into the shared input and taps its button, and checkUser() chains these from the
 * launcher to the phone entry. Tests assert the screen type and the state left in TestServer and
 * App.instance.
 */
package com.pelnono.user

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.Screens
import com.pelnono.base.App
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.goudrive.GouDriveHomeActivity
import com.pelnono.goudrive.Start
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.server.TestServer
import com.pelnono.user.ui.AgreementActivity
import com.pelnono.user.ui.CheckUserActivity
import com.pelnono.user.ui.CountryAndRegionActivity
import com.pelnono.user.ui.LoadingActivity
import com.pelnono.user.ui.LoginActivity
import com.pelnono.user.ui.QuickLoginActivity
import com.pelnono.user.ui.MenuActivity
import com.pelnono.user.ui.RegisterInfoActivity
import com.pelnono.user.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signing in, registering and signing out, each from the launcher with the real screens. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { TestServer.server }
    }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** A finger tap (down and up, as the touch system delivers them); waits for [done] (a new screen). */
    private fun tap(v: View, timeoutMs: Long = 10000, done: () -> Boolean = { app.peekNextStartedActivity() != null }): Activity {
        // Both events share down time t, and the up follows 50 ms later, so they form one gesture;
        // unlike performClick, this also reaches any OnTouchListener.
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Waits at most timeoutMs for done; callers that expect no new screen pass a short limit,
        // such as 1500 ms in emptyPhoneIsRefused.
        TestServer.idleUntil(timeoutMs, done)
        return Screens.follow()
    }

    /** Types [text] into the one input of the sign-in screens and taps its button. */
    private fun enter(screen: Activity, text: String, done: () -> Boolean = { app.peekNextStartedActivity() != null }): Activity {
        // CheckUserActivity and LoginActivity both carry this input and button, first for the
        // phone and then for the code or password.
        screen.findViewById<EditText>(R.id.et_register_account).setText(text)
        return tap(screen.findViewById(R.id.btn_register_login), done = done)
    }

    private fun checkUser(phone: String, country: String? = null): Activity {
        val check = Screens.launch(LoadingActivity::class.java)
        assertTrue(check is CheckUserActivity)
        // A null country keeps the screen's default prefix, which the tests' accounts show as +86.
        if (country != null) {
            val pick = tap(check.findViewById(R.id.tv_country))
            assertTrue(pick is CountryAndRegionActivity)
            pick.findViewById<EditText>(R.id.ed_input).setText(country)
            val list = pick.findViewById<RecyclerView>(R.id.city_recycler_recycler)
            // Measuring and laying out the list at 720×1200 creates its rows, so row 0, the first
            // shown for the typed name, can be tapped.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1200)
            // The pick sets a result instead of opening a screen, so the wait is only 300 ms.
            tap(list.getChildAt(0).findViewById(R.id.recycle_item), 300)
            // Robolectric passes no results between activities, so the picker's result is
            // delivered to CheckUserActivity by hand.
            shadowOf(check).receiveResult(pick.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        }
        return enter(check, phone)
    }

    @Test
    fun newPhoneRegistersAndLandsHomeWithEmptyRootFolder() {
        val verify = checkUser("13900000001")
        assertTrue(verify is LoginActivity)
        // Waits for the server to hold a code for the full account, prefix included, instead of
        // for a new screen.
        tap(verify.findViewById(R.id.tv_register_get_code)) { TestServer.server.smsCodeFor("+86 13900000001") != null }
        val code = TestServer.server.smsCodeFor("+86 13900000001")
        assertNotNull(code)
        val tip = verify.findViewById<TextView>(R.id.tv_register_error_tip)
        // Builds a wrong code of the same length: each '0' becomes '1' and any other digit becomes
        // '0', so 4709 turns into 0010 and no position matches.
        assertTrue(enter(verify, code.map { if (it == '0') '1' else '0' }.joinToString("")) { tip.visibility == View.VISIBLE } is LoginActivity)
        assertEquals(verify.getString(R.string.verify_code_error_tip), tip.text.toString())
        val agreement = enter(verify, code)
        assertTrue(agreement is AgreementActivity)
        val info = tap(agreement.findViewById(R.id.ll_bottom_btn))
        assertTrue(info is RegisterInfoActivity)
        // an avatar whose file is gone is not uploaded, and no loading dialog is left over it
        AlbumSelectionConfig.instance.selectAlbumList = arrayListOf(AlbumEntity().apply { sourcePath = "/sdcard/gone.png" })
        shadowOf(info).callOnActivityResult(9903, Activity.RESULT_OK, null)
        assertFalse((info as RegisterInfoActivity).loadingDialog.isShowing)
        info.findViewById<EditText>(R.id.et_nick).setText("Newcomer")
        val home = tap(info.findViewById(R.id.btn_save))
        assertTrue(home is GouDriveHomeActivity)
        val user = TestServer.server.userByAccount("+86 13900000001")!!
        assertEquals("Newcomer", user.nickname)
        assertEquals(user.id, App.instance.getUserInfo.id)
        // The user's drive and regTime arrive after the home screen opens, so this waits until
        // both match the server before checking them.
        TestServer.idleUntil { TestServer.server.drive(user.id) != null && App.instance.getUserInfo.regTime == user.regTime }
        assertEquals("InitialViewModel ran", user.regTime, App.instance.getUserInfo.regTime)
        assertFalse(App.instance.mmkv.decodeBool("needInit"))
        val root = TestServer.server.drive(user.id)!!.master().rid
        // all() is true for an empty list, so a root with no children passes as well.
        assertTrue("no files, at most the system folders", TestServer.server.children(root).all { it.isDir && it.type == 0 })
    }

    @Test
    fun existingUserLogsInWithPassword() {
        val user = TestServer.server.addUser("+852 13900000002", "secret-pw", "Old Hand")
        // The spaced number, with Hong Kong picked, must reach the server as +852 13900000002, the
        // account added above.
        val login = checkUser("139 0000 0002", "Hong Kong")
        assertTrue(login is LoginActivity)
        val home = enter(login, "secret-pw")
        assertTrue(home is GouDriveHomeActivity)
        assertEquals(user.id, App.instance.getUserInfo.id)
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStays() {
        TestServer.server.addUser("+86 13900000003", "secret-pw", "Forgetful")
        val login = checkUser("13900000003")
        val tip = login.findViewById<TextView>(R.id.tv_register_error_tip)
        // A wrong password opens nothing; the wait ends once the error tip is visible, and
        // afterwards the key is still "0".
        val after = enter(login, "not-my-pw") { tip.visibility == View.VISIBLE }
        assertTrue(after is LoginActivity)
        assertEquals("The password is incorrect", ToastUtils.textView.text.toString())
        assertEquals("0", App.instance.getUserInfo.key)
    }

    @Test
    fun emptyPhoneIsRefused() {
        val check = Screens.launch(LoadingActivity::class.java)
        // With the field empty no screen should start, so the 1500 ms limit ends the wait.
        val after = tap(check.findViewById(R.id.btn_register_login), 1500)
        assertTrue(after is CheckUserActivity)
        assertTrue(TestServer.server.users().none { it.account.trim() == "+86" })
    }

    @Test
    fun signOutReturnsToCheckUserAndStaysOut() {
        Start.storeSession("+86 13900000004")
        val home = Screens.launch(LoadingActivity::class.java)
        assertTrue(home is GouDriveHomeActivity)
        val menu = tap(home.findViewById(com.pelnono.base.R.id.head_back_rlly))
        assertTrue(menu is MenuActivity)
        val settings = tap(menu.findViewById<android.view.ViewGroup>(R.id.menu_list).getChildAt(2))
        assertTrue(settings is SettingsActivity)
        // Logging out opens a confirm popup rather than a screen, hence the 500 ms limit; the
        // popup is then fetched from the application shadow.
        tap(settings.findViewById(R.id.ll_login_out), 500)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val after = tap(popup.contentView.findViewById<TextView>(com.pelnono.base.R.id.dialog_pop_confirm))
        assertTrue(after is CheckUserActivity)
        // A second launch that lands on CheckUserActivity again shows the session was cleared.
        assertTrue(Screens.launch(LoadingActivity::class.java) is CheckUserActivity)
    }

    @Test
    fun quickLoginFallsBackToCheckUser() {
        app.grantPermissions(*Permission.BASES)
        val screen = Screens.launch(QuickLoginActivity::class.java)
        assertTrue(screen is CheckUserActivity)
        assertEquals(screen.getString(R.string.cmcc_sdk_login_auth_failed), ToastUtils.textView.text.toString())
    }

    @Test
    fun staleKeyLogsOutOnceAndOpensCheckUser() {
        Start.storeSession("+86 13900000005")
        // The stale key is set in memory and saved to MMKV under userinfo, so the launcher meets
        // it from either source.
        App.instance.getUserInfo.key = "Bearer stale"
        App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
        // Counts every CheckUserActivity created, since follow() only shows the last screen; a
        // second logout that opens it again would make this 2.
        var checks = 0
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { if (a is CheckUserActivity) checks++ }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        Screens.launch(LoadingActivity::class.java)
        // A condition that never holds, so the whole 3000 ms of pending work runs before the
        // checks.
        TestServer.idleUntil(3000) { false }
        assertTrue(Screens.follow() is CheckUserActivity)
        assertEquals(1, checks)
        assertEquals("0", App.instance.getUserInfo.key)
    }
}
