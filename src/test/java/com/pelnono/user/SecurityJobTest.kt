/*
 * Exercises the account and security screens under Robolectric against the shared TestServer: each
 * test signs in with its own phone number, works the screens through views, popups and dialogs,
 * and checks both the server's records and the app's cached user info. Server calls finish
 * asynchronously, so their results are awaited with TestServer.idleUntil, while short sleeps clear
 * the screens' tap guards between taps on the same control. Screens.follow picks up whichever
 * activity a click or a finish started, and a sign-out shows up as a CheckUserActivity.
 * RecyclerView rows exist only after layout, which the row helper forces at a fixed 1080 by 1920
 * size.
 */
package com.pelnono.user

import android.app.Activity
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.Screens
import com.pelnono.base.App
import com.pelnono.goudrive.Start
import com.pelnono.server.SecurityRoutes
import com.pelnono.server.TestServer
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.ui.AccountAuthorizationActivity
import com.pelnono.user.ui.AcctCancAgreementActivity
import com.pelnono.user.ui.AuxValidationActivity
import com.pelnono.user.ui.LoginActivity
import com.pelnono.user.ui.MovementQuickLoginActivity
import com.pelnono.user.ui.CancellationGuideActivity
import com.pelnono.user.ui.CheckUserActivity
import com.pelnono.user.ui.DeviceManageListActivity
import com.pelnono.user.ui.ModifyDeviceNameActivity
import com.pelnono.user.ui.ModifySecurityPswActivity
import com.pelnono.user.ui.SecurityPswSettingActivity
import com.pelnono.user.ui.SetSecurityPswActivity
import com.pelnono.user.ui.SettingAccountActivity
import com.pelnono.user.viewmodel.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Account and security settings against the server replacement: security password, devices, cancellation. */
@RunWith(RobolectricTestRunner::class)
class SecurityJobTest {
    /**
     * Creating the server once before any test means every screen launched afterwards talks to the
     * same instance.
     */
    companion object {
        @JvmStatic @BeforeClass fun server() { TestServer.server }
    }

    private val server get() = TestServer.server

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /**
     * No wait comes before the tap; where the same control is tapped again soon, the callers sleep
     * first.
     */
    private fun click(v: View): Activity { v.performClick(); return Screens.follow() }

    /**
     * The switch is a common cell nested inside rl_switch_container. Clicking it opens the
     * set-password screen while no password exists, or the validation dialog once one is set.
     */
    private fun switchRow(a: Activity): View =
        a.findViewById<View>(R.id.rl_switch_container).findViewById(R.id.rl_common_cell_row_style_switch)

    /** Lets the main looper's clock run so that pending frames (layout) happen. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Reads the device title shown in row i, after that row has been laid out.
     */
    private fun name(rows: RecyclerView, i: Int): String = row(rows, i).findViewById<TextView>(R.id.tv_device_name).text.toString()

    /** The row's view, the list laid out at a phone's size first. */
    private fun row(rows: RecyclerView, i: Int): View {
        frame()
        // Without an exact measure and layout the list has no size,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        return rows.findViewHolderForAdapterPosition(i)!!.itemView
    }


    /**
     * Taps the entry at index in the latest popup; entries are the children of ll_pop_item_box,
     * each with its own clickable ll_pop_item. In the device list, 0 starts a rename and 1 a
     * delete.
     */
    private fun popupClick(index: Int) {
        val box = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<android.view.ViewGroup>(R.id.ll_pop_item_box)
        box.getChildAt(index).findViewById<View>(R.id.ll_pop_item).performClick()
    }

    @Test
    fun setValidateAndTurnOffSecurityPassword() {
        val user = server.user(Start.storeSession("+86 13900000101"))
        val setting = Screens.launch(SecurityPswSettingActivity::class.java)
        val set = click(switchRow(setting))
        assertTrue(set is SetSecurityPswActivity)
        // Both entries must match; abc123 has six characters, which is accepted, whereas the
        // change test below shows five are refused.
        type(set, R.id.et_psw_one, "abc123")
        type(set, R.id.et_psw_two, "abc123")
        set.findViewById<View>(R.id.btn_save_operate).performClick()
        TestServer.idleUntil { set.isFinishing }
        assertEquals("abc123", user.securityPassword)
        // Status 1 in the cached user info marks the password as set.
        assertEquals(1, App.instance.getUserInfo.securityPasswordStatus)

        // A fresh launch reads the new status, so the modify row is now visible.
        val on = Screens.launch(SecurityPswSettingActivity::class.java) as SecurityPswSettingActivity
        assertEquals(View.VISIBLE, on.findViewById<View>(R.id.ll_modify_psw).visibility)
        // With a password set, the switch opens a validation dialog held in the activity's dialog
        // field rather than a new screen.
        switchRow(on).performClick()
        val psw = on.dialog.findViewById<EditText>(R.id.et_validation_psw)
        val submit = on.dialog.findViewById<View>(R.id.tv_validation_submit)
        // abc is refused on the spot for its length, showing input_psw_error_tip with no waiting.
        psw.setText("abc")
        submit.performClick()
        assertEquals(on.getString(R.string.input_psw_error_tip), on.dialog.findViewById<TextView>(R.id.tv_validation_error_tip).text.toString())
        // A well-formed but wrong password goes to the server; after idling until the 1500 limit,
        // the dialog is still open and the status is still 1.
        psw.setText("wrong99")
        submit.performClick()
        TestServer.idleUntil(1500) { false }
        assertTrue(on.dialog.isShowing)
        assertEquals(1, user.securityPasswordStatus)

        // The right password turns protection off: status 2 on the server and in the cache, the
        // dialog closed and the modify row hidden.
        psw.setText("abc123")
        submit.performClick()
        TestServer.idleUntil { App.instance.getUserInfo.securityPasswordStatus == 2 }
        assertEquals(2, user.securityPasswordStatus)
        assertTrue(!on.dialog.isShowing)
        assertEquals(View.GONE, on.findViewById<View>(R.id.ll_modify_psw).visibility)
    }

    @Test
    fun changeSecurityPasswordRefusesShortOrMismatchedAndSignsOut() {
        val user = server.user(Start.storeSession("+86 13900000102"))
        // The server's password is set directly so that the old-password field has something to
        // match.
        user.securityPassword = "old123"
        val modify = Screens.launch(ModifySecurityPswActivity::class.java)
        fun save(old: String, one: String, two: String): String {
            type(modify, R.id.et_psw_old, old)
            type(modify, R.id.et_psw_new_one, one)
            type(modify, R.id.et_psw_new_two, two)
            Thread.sleep(350) // the save button takes one tap per 300 ms
            modify.findViewById<View>(R.id.btn_modify_save).performClick()
            return modify.findViewById<TextView>(R.id.tv_modify_error_tip).text.toString()
        }
        // new12 has five characters and is refused for its format; new123 against new124 is
        // refused as unequal. Neither reaches the server, which still holds old123.
        assertEquals(modify.getString(R.string.psw_new_format_error_tip), save("old123", "new12", "new12"))
        assertEquals(modify.getString(R.string.psw_new_no_equal_tip), save("old123", "new123", "new124"))
        assertEquals("old123", user.securityPassword)
        save("old123", "new123", "new123")
        TestServer.idleUntil { user.securityPassword == "new123" }
        assertEquals("new123", user.securityPassword)
        // A successful change signs the user out, so the next screen is CheckUserActivity.
        assertTrue(Screens.follow() is CheckUserActivity)
    }

    @Test
    fun forgottenSecurityPasswordIsResetWithAnSmsCode() {
        val phone = "+86 13900000106"
        val user = server.user(Start.storeSession(phone))
        user.securityPassword = "old123"
        val aux = click(Screens.launch(ModifySecurityPswActivity::class.java).findViewById(R.id.tv_modify_psw_forget))
        assertTrue(aux is AuxValidationActivity)
        val code = click(aux.findViewById(R.id.ll_item_sms_verification))
        // SMS verification reuses LoginActivity as its code-entry screen.
        assertTrue(code is LoginActivity)
        code.findViewById<View>(R.id.tv_register_get_code).performClick()
        // The code is read back from the server's record of what it sent to this phone, once the
        // request has landed.
        TestServer.idleUntil { server.smsCodeFor(phone) != null }
        type(code, R.id.et_register_account, server.smsCodeFor(phone))
        code.findViewById<View>(R.id.btn_register_login).performClick()
        TestServer.idleUntil { code.isFinishing }
        // The accepted code leads straight to the screen for setting a new password, skipping the
        // old one.
        val set = Screens.follow()
        assertTrue(set is SetSecurityPswActivity)
        type(set, R.id.et_psw_one, "new456")
        type(set, R.id.et_psw_two, "new456")
        set.findViewById<View>(R.id.btn_save_operate).performClick()
        TestServer.idleUntil { user.securityPassword == "new456" }
        assertEquals("new456", user.securityPassword)
        assertTrue(Screens.follow() is CheckUserActivity)
    }

    /**
     * Runs the view model's login directly, without a screen, and waits until its userLoginEntity
     * LiveData holds a value.
     */
    private fun login(phone: String, password: String, device: DeviceInfo?): UserLoginEntity? {
        val vm = LoginViewModel()
        vm.loginOperate(phone, 0, password, 0, device)
        TestServer.idleUntil { vm.userLoginEntity.value != null }
        return vm.userLoginEntity.value
    }

    @Test
    fun twoLoginsListTwoDevicesRenameOneDeleteTheOther() {
        val phone = "+86 13900000103"
        val user = server.addUser(phone, "pass1234", "dev")
        // Each login with a different DeviceInfo id registers a device, so the two logins give two
        // rows in login order.
        assertTrue(login(phone, "pass1234", DeviceInfo("dev-a", "Phone A", "Android", "14"))!!.userId > 0)
        login(phone, "pass1234", DeviceInfo("dev-b", "Phone B", "Android", "15"))
        Start.storeSession(phone)
        val list = Screens.launch(DeviceManageListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.baseRecyclerView)
        TestServer.idleUntil { rows.adapter!!.itemCount == 2 }
        frame()
        assertEquals(listOf("Phone A", "Phone B"), listOf(name(rows, 0), name(rows, 1)))

        // The action control of row 0 opens a popup whose first entry starts the rename screen.
        row(rows, 0).findViewById<View>(R.id.tv_device_action).performClick()
        popupClick(0)
        val rename = Screens.follow()
        assertTrue(rename is ModifyDeviceNameActivity)
        type(rename, R.id.et_input_text, "Work phone")
        rename.findViewById<View>(R.id.btn_sure_submit).performClick()
        TestServer.idleUntil { rename.isFinishing }
        // The rename result is delivered by hand with RESULT_OK so that the list updates the row's
        // title.
        shadowOf(list).receiveResult(rename.intent, Activity.RESULT_OK, shadowOf(rename).resultIntent)
        frame()
        assertEquals("Work phone", name(rows, 0))

        row(rows, 1).findViewById<View>(R.id.tv_device_action).performClick()
        // Waits past the 300 ms tap guard before the next popup tap.
        Thread.sleep(350)
        popupClick(1)
        // Delete asks for confirmation in a second popup; confirming removes the device both on
        // the server and from the list.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.dialog_pop_confirm).performClick()
        TestServer.idleUntil { SecurityRoutes.of(server).devices(user.id).size == 1 && rows.adapter!!.itemCount == 1 }
        assertEquals(listOf("Work phone"), SecurityRoutes.of(server).devices(user.id).map { it.title })
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun accountRowsOpenTheirScreensAndAnAuthorizationUnbinds() {
        val user = server.user(Start.storeSession("+86 13900000105"))
        // Gives the user one binding whose account name the authorization screen is expected to
        // show.
        SecurityRoutes.of(server).bind(user.id, 0, "apple-id")
        val rows = mapOf(R.id.ll_pwd to SecurityPswSettingActivity::class.java, R.id.ll_other_login to AccountAuthorizationActivity::class.java,
            R.id.cell_common_equip_manager to DeviceManageListActivity::class.java)
        // Each row gets a fresh account screen, since every click leaves the previous one behind
        // the screen it opened.
        for ((id, cls) in rows) {
            val account = Screens.launch(SettingAccountActivity::class.java)
            assertEquals(cls, click(account.findViewById(id)).javaClass)
        }
        val auth = Screens.launch(AccountAuthorizationActivity::class.java)
        TestServer.idleUntil { Screens.texts(auth).contains("apple-id") }
        assertTrue(Screens.texts(auth).contains("apple-id"))
        assertEquals(View.GONE, auth.findViewById<View>(R.id.cell_hugou_goudrive).visibility) // the drive row is the IM app's
        // Tapping the bound row asks for confirmation in a popup before it unbinds.
        auth.findViewById<View>(R.id.slv_register_content).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.dialog_pop_confirm).performClick()
        // After the unbinding, the row shows no_bind and the server holds no bindings for the
        // user.
        TestServer.idleUntil { Screens.texts(auth).contains(auth.getString(R.string.no_bind)) }
        assertTrue(!Screens.texts(auth).contains("apple-id") && SecurityRoutes.of(server).bindings(user.id).isEmpty())
        Thread.sleep(350) // the row takes no second tap at once
        auth.findViewById<View>(R.id.slv_register_content).performClick() // unbound now: nothing to confirm again
        // latestPopupWindow may be null, so only a popup that is showing fails the check.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing != true)
        // The quick login screen still opens on its own after the unbinding.
        assertTrue(Screens.launch(MovementQuickLoginActivity::class.java) is MovementQuickLoginActivity)
    }

    @Test
    fun cancelledAccountIsSignedOutAndCannotLogIn() {
        val phone = "+86 13900000104"
        val user = server.addUser(phone, "pass1234", "bye")
        Start.storeSession(phone)
        val account = Screens.launch(SettingAccountActivity::class.java)
        val guide = click(account.findViewById(R.id.ll_cancellation))
        assertTrue(guide is CancellationGuideActivity)
        val agreement = click(guide.findViewById(R.id.ll_sure_cancellation))
        assertTrue(agreement is AcctCancAgreementActivity)
        // The agreement's bottom button submits the cancellation to the server.
        agreement.findViewById<View>(R.id.ll_bottom_btn).performClick()
        TestServer.idleUntil { SecurityRoutes.of(server).isCancelled(user.id) }
        // Cancelling signs the user out: CheckUserActivity follows, and the cached user id is
        // reset to 0.
        assertTrue(Screens.follow() is CheckUserActivity)
        assertEquals(0L, App.instance.getUserInfo.id)
        // Logging in to a cancelled account returns an entity with userId 0 rather than null.
        assertEquals(0L, login(phone, "pass1234", null)!!.userId)
    }
}
