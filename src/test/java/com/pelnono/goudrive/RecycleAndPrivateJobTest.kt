/*
 * Robolectric tests that drive the recycle bin and the private space through the real screens
 * against TestServer, checking both what the screens show and what the server holds. Each test
 * first calls homeWith. It stores a session, seeds the user's drive with authenticated JSON posts
 * and waits until the home list shows the seeded files. After that, row scrolls a list to a
 * position and returns the bound row view. rowMenu and confirm then act on whichever popup window
 * the app opened last, so each must follow the tap that opens that popup.
 */
package com.pelnono.goudrive

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.pelnono.Screens
import com.pelnono.base.App
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.goudrive.ui.activity.GouDrivePrivateSpaceActivity
import com.pelnono.goudrive.ui.activity.PrivateSpaceHelpActivity
import com.pelnono.goudrive.ui.activity.PrivateSpaceMainActivity
import com.pelnono.goudrive.ui.activity.RecycleBinHomeActivity
import com.pelnono.goudrive.ui.activity.base.BaseGouDriveListActivity
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.server.TestServer
import com.pelnono.user.ui.LoadingActivity
import com.pelnono.widget.PopGridGroupMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RecycleAndPrivateJobTest {
    companion object {
        /**
         * The server is only read here, so any setup it does on first access runs once, before the
         * first test.
         */
        @JvmStatic @BeforeClass fun server() { TestServer.server }
    }

    /**
     * A getter, not a field, so every use reads TestServer.server again.
     */
    private val server get() = TestServer.server

    /** A logged-in user whose root folder holds the chat-record folder and the given files; returns the home screen. */
    private fun homeWith(phone: String, vararg files: Pair<String, Long>): BaseGouDriveListActivity {
        // Must come before post, which sends App.instance.getUserInfo.key as its Authorization
        // header.
        val userId = Start.storeSession(phone)
        post("goudrive/create", """{"ownerId":$userId}""")
        // The master resource's rid is the root folder that every seeded resource names as its
        // parentRid.
        val root = server.drive(userId).master().rid
        // the chat-record folder exists already, so the home screen makes none while it sorts the list
        post("resources/add", """{"parentRid":"$root","name":"CHATRECORD","isDir":true,"type":0,"mime":"chat"}""")
        // Each pair becomes one type-1 file of that size; the first test seeds 1000 + 2000 bytes,
        // which gives the 3000 it checks later.
        for ((name, size) in files)
            post("resources/add", """{"parentRid":"$root","name":"$name","size":$size,"isDir":false,"type":1,"mime":"txt"}""")
        val home = Screens.launch(LoadingActivity::class.java) as BaseGouDriveListActivity
        // Waits until every seeded name is in the adapter list; with no files, all over an empty
        // list is true, so it returns at once.
        TestServer.idleUntil { files.all { f -> home.adapter.list.any { it.name == f.first } } }
        return home
    }

    private fun post(path: String, json: String) {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", App.instance.getUserInfo.key)
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        // Reading the body sends the request, and any reply without "Code":200 fails the test
        // there.
        assertTrue(c.inputStream.bufferedReader().readText().contains("\"Code\":200"))
    }

    private fun row(activity: Activity, position: Int): View {
        val rv = activity.findViewById<RecyclerView>(R.id.baseRecyclerView)
        rv.scrollToPosition(position)
        // The condition is never true, so this just idles for the full 100 ms to let the list lay
        // out the row; the !! below fails if the row still has no holder.
        TestServer.idleUntil(100) { false }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the row's "more" button and picks [menu] from the grid that pops up. */
    private fun rowMenu(activity: Activity, position: Int, menu: Int) {
        // The cast fails the test if the tap opened anything other than a PopGridGroupMenu.
        row(activity, position).findViewById<View>(R.id.rl_item_folder_action).performClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as PopGridGroupMenu).onClickMenu(menu)
    }

    private fun confirm() {
        // Only works right after an action that opens a PopCommonConfirmDialog; any other latest
        // popup fails the cast.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as PopCommonConfirmDialog
        pop.contentView.findViewById<View>(R.id.dialog_pop_confirm).performClick()
    }

    @Test
    fun recycleBinRestoresOneAndDeletesOneForGood() {
        val home = homeWith("+86 13800000111", "a.txt" to 1000L, "b.txt" to 2000L)
        val a = home.adapter.list.first { it.name == "a.txt" }.rid
        val b = home.adapter.list.first { it.name == "b.txt" }.rid
        val root = server.resource(a).parentRid
        for (rid in listOf(a, b)) {
            // Menu entry 11 with a confirm moves the file out of the list; the wait below checks
            // that the server marks it with status 2.
            rowMenu(home, home.adapter.list.indexOfFirst { it.type == 1 && it.rid == rid }, 11)
            confirm()
            TestServer.idleUntil { server.resource(rid).status == 2 && home.adapter.list.none { it.type == 1 && it.rid == rid } }
        }
        // Both files now sit in the bin and still count: capacity stays 1000 + 2000 = 3000.
        assertEquals(3000L, GouDriveUtils.instance.capacity)

        // The type-10001 row is the entry to the recycle bin.
        row(home, home.adapter.list.indexOfFirst { it.type == 10001 }).performClick()
        val bin = Screens.follow() as RecycleBinHomeActivity
        val adapter = bin.recycleBinTypeAdapter
        TestServer.idleUntil { adapter.itemCount == 2 }
        val today = SimpleDateFormat("yyyy/MM/dd").format(Date())
        val rv = bin.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // Both files were deleted today, so each of the two headers, built and bound directly,
        // shows today's date.
        for (i in 0..1) {
            val header = adapter.onCreateHeaderViewHolder(rv)
            adapter.onBindHeaderViewHolder(header, i)
            assertEquals(today, (header.itemView as TextView).text)
        }
        assertTrue(Screens.texts(bin).containsAll(listOf("a.txt", "b.txt")))
        assertEquals(bin.getString(R.string.capacity_format, 3000L.byte2FitMemorySizeOfFavorites()),
            bin.findViewById<TextView>(R.id.tv_recycle_bin_capacity).text.toString())

        // Entry 2 restores a.txt: its status goes back to 0 and it is listed under the root again.
        rowMenu(bin, adapter.list.indexOfFirst { it.rid == a }, 2)
        TestServer.idleUntil { adapter.itemCount == 1 }
        assertEquals(0, server.resource(a).status)
        assertTrue(server.children(root).any { it.rid == a })

        // With a.txt restored, b.txt is the only row left, at position 0; entry 4 plus a confirm
        // removes it from the server for good.
        rowMenu(bin, 0, 4)
        confirm()
        TestServer.idleUntil { adapter.itemCount == 0 }
        assertNull(server.resource(b))
        // Only a.txt's 1000 bytes remain in use, and the app's capacity and delRecycle flag
        // follow.
        assertEquals(1000L, server.usedBytes(server.resource(a).ownerId))
        assertEquals(1000L, GouDriveUtils.instance.capacity)
        assertTrue(GouDriveUtils.instance.delRecycle)

        // back on the home screen the restored file shows again
        bin.finish()
        // Resumes home directly so that it reloads its list after the bin closes.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        TestServer.idleUntil { home.adapter.list.any { it.name == "a.txt" } }
        assertEquals(listOf("a.txt"), home.adapter.list.filter { it.type == 1 }.map { it.name })
    }

    @Test
    fun hideIntoPrivateSpaceThenBackgroundingClosesIt() {
        val home = homeWith("+86 13800000112", "secret.txt" to 500L)
        val secret = home.adapter.list.first { it.name == "secret.txt" }.rid
        // Entry 9 hides the file, which first opens the password gate.
        rowMenu(home, home.adapter.list.indexOfFirst { it.name == "secret.txt" }, 9)
        var gate = Screens.follow() as GouDrivePrivateSpaceActivity
        fun enter(psw: String) {
            // Waits 350 ms, past the 300 ms gap the button needs between taps.
            TestServer.idleUntil(350) { false }   // the button ignores taps closer than 300 ms
            gate.findViewById<EditText>(R.id.et_gou_drive_private_space_psw).setText(psw)
            gate.findViewById<View>(R.id.btn_gou_drive_private_space).performClick()
        }
        // A password the app rejects by format gives the format tip; the later "secret12" is
        // accepted.
        enter("abc12")
        assertEquals(gate.getString(R.string.psw_format_error_tip), ToastUtils.textView.text.toString())
        enter("secret12")
        // Once accepted, the gate closes and the file leaves both the home list and the root
        // folder on the server.
        TestServer.idleUntil { gate.isFinishing && home.adapter.list.none { it.name == "secret.txt" } }
        assertTrue(server.children(server.drive(server.resource(secret).ownerId).master().rid).none { it.name == "secret.txt" })
        assertTrue(home.adapter.list.none { it.name == "secret.txt" })

        // Home menu entry 4 reopens the gate, this time to enter the space.
        home.onClickMenu(4)
        gate = Screens.follow() as GouDrivePrivateSpaceActivity
        // A wrong password only shows a toast; the gate stays open.
        enter("wrong123")
        TestServer.idleUntil { ToastUtils.textView.text.toString() == "The private space password is wrong" }
        assertEquals("The private space password is wrong", ToastUtils.textView.text.toString())
        assertFalse(gate.isFinishing)
        enter("secret12")
        val inside = Screens.follow() as PrivateSpaceMainActivity
        TestServer.idleUntil { inside.adapter.list.any { it.name == "secret.txt" } }
        assertTrue(GouDriveApp.instance.isEnterPrivateSpace)
        val tip = inside.findViewById<View>(R.id.ll_create_private_space_tip)
        // Tapping the tip hides it and stores false under "create_private_space_tip", which reads
        // as true when absent.
        tip.performClick()
        assertEquals(View.GONE, tip.visibility)
        assertFalse(App.instance.mmkv.decodeBool("create_private_space_tip", true))

        // The type-10002 row opens the help screen, whose text includes the password.
        row(inside, inside.adapter.list.indexOfFirst { it.type == 10002 }).performClick()
        val help = Screens.follow() as PrivateSpaceHelpActivity
        assertTrue(Screens.texts(help).contains(help.getString(R.string.private_space_help_content, "secret12")))

        // the app goes to the background: every started activity stops
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instr = InstrumentationRegistry.getInstrumentation()
        // toList copies the resumed activities before pausing them, since each pause moves an
        // activity out of that stage.
        monitor.getActivitiesInStage(Stage.RESUMED).toList().forEach { instr.callActivityOnPause(it) }
        (monitor.getActivitiesInStage(Stage.PAUSED) + monitor.getActivitiesInStage(Stage.STARTED))
            .forEach { instr.callActivityOnStop(it) }
        // Stopping closes both private-space screens and clears the entered flag, but leaves home
        // open.
        assertTrue(inside.isFinishing && help.isFinishing)
        assertFalse(home.isFinishing)
        assertFalse(GouDriveApp.instance.isEnterPrivateSpace)
    }
}
