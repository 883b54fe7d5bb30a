/*
 * Drives the security-password screen under Robolectric: save() opens it with psw_type 4, fills
 * both entries and clicks save, and the tests then read the error tip, the fields and the
 * activity's result. The first test checks refused saves; the second checks what the input filters
 * leave and the encrypted password a passing save returns.
 */
package com.pelnono.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.pelnono.server.TestServer
import com.pelnono.user.ui.SetSecurityPswActivity
import com.pelnono.user.utils.DesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The security-password screen's rules: no spaces and at most 16 characters (input filters), at
 * least 6 characters and both entries equal (checked on save). In the "return the password" mode
 * the accepted password comes back DES-encrypted with the screen's key.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityPasswordRulesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }

    /**
     * Builds a fresh activity per call, so two saves in one test share no field text or result.
     */
    private fun save(one: String, two: String): SetSecurityPswActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SetSecurityPswActivity::class.java)
            .putExtra("psw_type", 4)
        val activity = Robolectric.buildActivity(SetSecurityPswActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_psw_one).setText(one)
        activity.findViewById<EditText>(R.id.et_psw_two).setText(two)
        activity.findViewById<View>(R.id.btn_save_operate).performClick()
        return activity
    }

    private fun errorOf(activity: Activity): String =
        activity.findViewById<TextView>(R.id.tv_error_tip).text.toString()

    @Test
    fun tooShortOrDifferentEntriesAreRefused() {
        val short = save("ab12c", "ab12c")
        assertEquals(short.getString(R.string.psw_format_error_tip), errorOf(short))
        // assertNotEquals holds whether a refused save sets another result code or none.
        assertNotEquals(Activity.RESULT_OK, shadowOf(short).resultCode)

        val different = save("abc123", "abc124")
        assertEquals(different.getString(R.string.psw_no_equal_tip), errorOf(different))
    }

    @Test
    fun spacesAreDroppedAndLengthCappedAtSixteen() {
        // Only the first entry has a space; once it is filtered out both entries read abc123, so
        // the save passes.
        val activity = save("abc 123", "abc123")
        assertEquals("abc123", activity.findViewById<EditText>(R.id.et_psw_one).text.toString())
        val password = shadowOf(activity).resultIntent.getStringExtra("password")!!
        assertEquals("abc123", DesUtils.instance.descryptForDes(password, "CHANGEME"))

        // The 20 letters are cut to abcdefghijklmnop, which equals the second entry, so this save
        // succeeds too.
        val long = save("abcdefghijklmnopqrst", "abcdefghijklmnop")
        assertEquals("abcdefghijklmnop", long.findViewById<EditText>(R.id.et_psw_one).text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(long).resultCode)
    }
}
