/*
 * Opens the birthday screen, sets its date dialog through the NumberPickers found in the dialog's
 * views, and then reads the shown text and the result the save button returns. A date in the
 * coming year is picked first, then a past one, and only the second may change the text or the
 * saved result.
 */
package com.pelnono.user

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.pelnono.server.TestServer
import com.pelnono.user.ui.PersonalBirthDayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * The birthday screen takes a date from its picker only when it is not in the future; a refused
 * date leaves the shown and the saved birthday as they were.
 */
@RunWith(RobolectricTestRunner::class)
class BirthdayRuleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Read only for its effect; it has to come before the activity is built.
            TestServer.server
        }
    }

    /**
     * Depth-first search that returns the pickers in layout order, so the dialog's first three are
     * taken as year, month and day.
     */
    private fun pickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pickers(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the picker, sets year/month/day and confirms. */
    private fun pick(activity: Activity, year: Int, month: Int, day: Int) {
        Thread.sleep(310) // the screen ignores a second tap within 300 ms
        activity.findViewById<View>(R.id.ll_birthday_container).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Destructuring needs at least three pickers; with fewer, component3 throws.
        val (y, m, d) = pickers(dialog.window!!.decorView)
        y.value = year
        m.value = month
        d.value = day
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the main looper lets the screen apply the confirmed date before the caller reads
        // the text.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun futureDateIsRefusedPastDateIsTaken() {
        val activity = Robolectric.buildActivity(PersonalBirthDayActivity::class.java).setup().get()
        val text = activity.findViewById<TextView>(R.id.tv_birth_text)
        // The text shown before any pick, which the refused date must leave unchanged.
        val today = text.text.toString()

        // January 1 of the next year lies in the future on any day the test runs.
        pick(activity, Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1)
        assertEquals("a future date changes nothing", today, text.text.toString())

        pick(activity, 1990, 5, 10)
        // Month 5 shows as "05", so the month picker's values run from 1 to 12.
        assertTrue(text.text.toString(), text.text.startsWith("1990-05-10"))

        Thread.sleep(310)
        activity.findViewById<View>(R.id.btn_birthday_save).performClick()
        // Save returns RESULT_OK with the chosen date in the extra "time"; only the year and month
        // prefix is checked.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getStringExtra("time")!!.startsWith("1990-05-"))
    }
}
