/*
 * Checks that the check-user screen's login button is clickable only for an account that matches
 * the current mode. Each test builds a new activity, so the mode checkbox starts unchecked in
 * phone mode. The asserts follow each setText without running the looper, so the button's state
 * has to change during setText itself.
 */
package com.pelnono.user

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.pelnono.server.TestServer
import com.pelnono.user.ui.CheckUserActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The check-user step enables its button only for a well-formed account: a mainland mobile number
 * (spaces ignored) in phone mode, an HgNumber (6 to 20 letters, digits, "-" or "_", not digits
 * only) in HgNumber mode.
 */
@RunWith(RobolectricTestRunner::class)
class CheckUserInputRulesTest {
    private lateinit var input: EditText
    private lateinit var login: Button
    private lateinit var mode: CheckBox

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Read only for its effect, before any activity of this class is built.
            TestServer.server
        }
    }

    @Before
    fun start() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and their listeners are attached.
        val activity = Robolectric.buildActivity(CheckUserActivity::class.java).setup().get()
        input = activity.findViewById(R.id.et_register_account)
        login = activity.findViewById(R.id.btn_register_login)
        mode = activity.findViewById(R.id.cb_register_mode)
    }

    @Test
    fun phoneModeAcceptsOnlyMobileNumbers() {
        assertFalse("starts in phone mode", mode.isChecked)
        // Eleven digits with a valid mobile prefix make the button clickable.
        input.setText("13800138000")
        assertTrue(login.isClickable)
        // The same number written with spaces, "138 0013 8000", is still accepted.
        input.setText("138 0013 8000")
        assertTrue("spaces are ignored", login.isClickable)
        // Only the prefix differs from the accepted number, 128 instead of 138, and that is enough
        // to refuse it.
        input.setText("12800138000")
        assertFalse("no such mobile prefix", login.isClickable)
        // Ten digits are refused.
        input.setText("1380013800")
        assertFalse("one digit short", login.isClickable)
        // A comma among the digits is refused.
        input.setText("14,12345678")
        assertFalse("a comma is no digit", login.isClickable)
    }

    @Test
    fun hgNumberModeNeedsSixToTwentyCharactersNotAllDigits() {
        // Clicking the checkbox switches the screen to HgNumber mode.
        mode.performClick()
        assertTrue(mode.isChecked)
        // Nine characters mixing letters, an underscore, a hyphen and a digit are accepted.
        input.setText("gou_dog-1")
        assertTrue(login.isClickable)
        // Eight characters that are all digits are refused even though the length fits.
        input.setText("12345678")
        assertFalse("digits only", login.isClickable)
        // Four characters are below the six-character minimum.
        input.setText("dog1")
        assertFalse("too short", login.isClickable)
        // A space makes the input invalid even at a valid length.
        input.setText("dog 12345")
        assertFalse("space not allowed", login.isClickable)
    }
}
