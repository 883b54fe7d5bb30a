/*
 * Runs the chat-record feature end to end under Robolectric against the shared TestServer. The
 * test seeds an IM account, a friend, a group and a timeline of roaming messages through
 * RoamingRoutes. It then walks from the home list into the account, member, chat, media, search
 * and delete flows. Helpers find list rows by their text (row, waitRow), force a RecyclerView to
 * lay out a given position (bound), and read the Room store off the main thread (chatMsgs). Each
 * step waits with TestServer.idleUntil before it asserts, and later steps reuse activities and
 * server folders found earlier, so the order of the steps matters.
 */
package com.pelnono.goudrive

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelnono.Screens
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.goudrive.ui.activity.ChatAccountsActivity
import com.pelnono.goudrive.ui.activity.ChatFileInfoActivity
import com.pelnono.goudrive.ui.activity.ChatMembersActivity
import com.pelnono.goudrive.ui.activity.GouDriveChatActivity
import com.pelnono.goudrive.ui.activity.GouDriveSearchChatLogActivity
import com.pelnono.goudrive.ui.activity.ShowBigMediaActivity
import com.pelnono.server.RoamingRoutes
import com.pelnono.server.TestServer
import com.pelnono.user.ui.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

/** Chat records: an IM account's roaming messages, from the drive's chat-record folder to the chat. */
@RunWith(RobolectricTestRunner::class)
class ChatRecordsJobTest {
    companion object {
        /**
         * Reads the shared server before the first test, so whatever its getter sets up has run
         * before any screen is launched or any data is seeded.
         */
        @JvmStatic @BeforeClass fun server() { TestServer.server }
    }

    /** The ImSends JSON that the chat program stores for one message. */
    private fun msg(key: String, from: Long, to: Long, chatType: Int, msgType: Int, time: Long,
                    message: String? = null, remark: Map<String, Any>? = null) = JsonObject().apply {
        // msgType and time are written as JSON strings while chatType stays a number, and a null
        // message is still added as a property.
        addProperty("uniqueKey", key); addProperty("chatType", chatType); addProperty("msgType", "$msgType")
        addProperty("time", "$time"); addProperty("message", message)
        add("from", JsonObject().apply { addProperty("key", from) })
        add("to", JsonObject().apply { addProperty("key", to) })
        // Every remark value is turned into a string with toString, so a fileSize of 2048 is
        // stored as "2048".
        if (remark != null) add("remark", JsonObject().apply { remark.forEach { (k, v) -> addProperty(k, v.toString()) } })
    }.toString()

    /** The row (a child of a list) that shows [text]; null while none does. */
    private fun row(root: View, text: String): View? {
        // Walks depth first and carries in inRow the nearest ancestor that sits directly inside a
        // RecyclerView. A TextView with matching text only counts when such an ancestor exists, so
        // matching texts outside any list are ignored.
        fun find(v: View, inRow: View?): View? {
            val r = if (v.parent is RecyclerView) v else inRow
            if (v is TextView && v.text.toString() == text && r != null) return r
            // The first match in child order wins, and the search stops there.
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), r)?.let { return it }
            return null
        }
        return find(root, null)
    }

    private fun waitRow(a: Activity, text: String): View {
        // Polls until the row appears, then looks it up again. If it never appears, the error
        // lists every text on the screen, to show what was there instead.
        TestServer.idleUntil { row(a.window.decorView, text) != null }
        return row(a.window.decorView, text) ?: throw AssertionError("no row $text in ${Screens.texts(a)}")
    }

    /** Row [i] of the chat list, scrolled into view. */
    private fun bound(rv: RecyclerView, i: Int): ViewHolder {
        // Scrolling only requests a layout. The list is therefore measured at its current exact
        // size and laid out by hand, and only then does findViewByPosition return the row's view
        // instead of null.
        rv.scrollToPosition(i)
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY))
        rv.layout(rv.left, rv.top, rv.right, rv.bottom)
        val v = rv.layoutManager!!.findViewByPosition(i) ?: throw AssertionError("row $i not shown, list height ${rv.height}")
        return rv.getChildViewHolder(v) as ViewHolder
    }

    private fun text(h: ViewHolder, id: Int) = h.getView<TextView>(id).text.toString()

    /** The stored messages of the account's chat with the friend (Room refuses the main thread). */
    private fun chatMsgs(account: Long, friend: Long): List<ChatMsgTable> {
        var list = emptyList<ChatMsgTable>()
        // Room refuses queries on the main thread, so the query runs on a new thread, and join
        // blocks until list has been written before it is returned.
        thread { list = GouDriveDb.instance().chatMsgDao().queryPageByList(account, friend, 2, 100, 0) }.join()
        return list
    }

    @Test
    fun chatRecordsOfAnAccountFromDriveToChatSearchAndDelete() {
        val server = TestServer.server
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.STORAGE) // as the chat asks
        val owner = Start.storeSession("+86 13800001201")
        // Member ids later become the names of server folders, so the friend's id is kept for
        // those checks.
        val alice = server.addUser("+86 13800001202", "pw", "Alice").id // the IM account
        val bob = server.addUser("+86 13800001203", "pw", "Bob").id
        val roaming = RoamingRoutes.of(server)
        // Messages start an hour before now and are one minute apart: entry i gets t0 + 60 000 ×
        // (i + 1). All 25 therefore lie in the past and sort in list order.
        val t0 = System.currentTimeMillis() - 3_600_000
        roaming.addAccount(owner, alice)
        // The friend is added with member type 0 and the group id 9001 with member type 1;
        // addGroup gives 9001 its name.
        roaming.addMember(alice, bob, 0, t0)
        roaming.addMember(alice, 9001, 1, t0)
        roaming.addGroup(9001, "Team", "")
        // The clip is stored as a server file, and only its id goes into the voice message's
        // remark as fileId.
        val voice = server.addFile("v.opus", "OggS".toByteArray() + ByteArray(2) + byteArrayOf(0, 0x77, 1, 0, 0, 0, 0, 0) + ByteArray(8))
        val kinds = listOf(
            9 to "save 100% now", 9 to "1000 people", 4 to null, 2 to null, 3 to null, 11 to null, 5 to null, 1 to null,
            9 to "to be recalled", 10 to null, 9 to "newest")
        val remarks = mapOf(4 to mapOf("fileUrl" to "img1", "fileSize" to 2048), 2 to mapOf("fileId" to "vid1", "fileSize" to 4096),
            3 to mapOf("fileId" to voice.id, "duration" to 2, "fileSize" to 100),
            11 to mapOf("fileName" to "report.pdf", "fileSize" to 10240, "fileMime" to "application/pdf"))
        // Fourteen plain texts come first, then the eleven kinds, 25 messages in all. Index i in
        // this list is also the message's minute offset and key number.
        val all = (1..14).map { 9 to "older $it" } + kinds
        all.forEachIndexed { i, (type, text) ->
            val mine = i % 2 == 0
            // Even indexes are sent by the account and odd ones by the friend. The type-10 entry
            // at index 23 gets the key "k22Recall", which names the message at index 22 ("to be
            // recalled") instead of giving the entry a key of its own.
            val key = if (type == 10) "k${i - 1}Recall" else "k$i"
            roaming.addMessage(alice, 0, bob, msg(key, if (mine) alice else bob, if (mine) bob else alice, 2, type,
                t0 + 60_000L * (i + 1), text, remarks[type]))
        }
        // The group message has chatType 5 and is filed under member type 1, so it must show only
        // in the group's chat.
        roaming.addMessage(alice, 1, 9001, msg("g1", bob, 9001, 5, 9, t0 + 1000, "hi team"))

        // the drive's root folder → the chat-record row → one folder per account, created on the server
        val home = Screens.launch(LoadingActivity::class.java)
        waitRow(home, home.getString(R.string.chat_record)).performClick()
        val accounts = Screens.follow()
        assertTrue(accounts is ChatAccountsActivity)
        waitRow(accounts, "Alice").performClick()
        val members = Screens.follow()
        assertTrue(members is ChatMembersActivity)
        // The account folder is the only child of the root's CHATRECORD folder, and it is named by
        // the account's id.
        val accountFolder = server.children(server.children(server.drive(owner).master().rid).first { it.name == "CHATRECORD" }.rid)
        assertEquals(listOf("$alice"), accountFolder.map { it.name })
        waitRow(members, "Team")
        // Once the member list has loaded, the account folder holds one folder per member, each
        // named by its id: the friend's and the group's 9001.
        assertEquals(setOf("$bob", "9001"), server.children(accountFolder[0].rid).map { it.name }.toSet())

        // tapping the friend fetches the roaming messages into the store and opens the chat
        waitRow(members, "Bob").performClick()
        TestServer.idleUntil { Screens.follow(50) is GouDriveChatActivity }
        val chat = Screens.follow() as GouDriveChatActivity
        // 25 entries are seeded but 24 are stored, because the recall entry updates the message it
        // names instead of adding a row.
        assertEquals(all.size - 1, chatMsgs(alice, bob).size) // the recall notice marks its message
        // the friend's folder counts its media, the account's remark the sum; the row shows the roaming date
        TestServer.idleUntil { server.resource(accountFolder[0].rid).remark.contains("16484") }
        assertEquals(16484L, server.children(accountFolder[0].rid).first { it.name == "$bob" }.size)
        assertTrue(server.resource(accountFolder[0].rid).remark.contains("\"size\":16484"))
        // The member row shows today's date as the roaming date, in the yyyy/MM/dd format.
        waitRow(members, SimpleDateFormat("yyyy/MM/dd").format(Date()))
        val rv = chat.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // The chat's first page holds 20 messages.
        TestServer.idleUntil { chat.chatMsgVM.data.size == 20 }
        // the newest 20 in order; pulling loads the older ones in front
        assertEquals("older 5", chat.chatMsgVM.data.first().message)
        rv.scrollToPosition(0)
        // Pull-to-refresh only starts from the list's top, so the test waits until the list cannot
        // scroll up any further.
        TestServer.idleUntil { !rv.canScrollVertically(-1) }
        val t = SystemClock.uptimeMillis()
        // A down at y 10, a move to y 300 and an up, all stamped with the same time, drag the
        // refresh layout down by 290 pixels, which triggers loading the older page.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f))
            chat.findViewById<View>(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
        TestServer.idleUntil { chat.chatMsgVM.data.size == all.size - 1 }
        val shown = chat.chatMsgVM.data
        // The older page goes in front: the list starts with the 14 plain texts, then the first
        // two kinds, in time order.
        assertEquals((1..14).map { "older $it" } + listOf("save 100% now", "1000 people"), shown.take(16).map { it.message })
        assertEquals("newest", shown.last().message)
        // at(type) is the index of the first shown message with that msgType, or -1 if there is
        // none.
        val at = { type: Int -> shown.indexOfFirst { it.msgType == type } }
        assertEquals("older 1", text(bound(rv, 0), R.id.tv_item_chat_msg_text))
        // The card message (type 5) shows a fixed tip text instead of its message.
        assertEquals(chat.getString(R.string.msg_card_text_tip), text(bound(rv, at(5)), R.id.tv_item_chat_msg_text))
        // The recalled message carries msgStatus 4, and its row shows the recall notice in place
        // of its text.
        assertEquals("You recalled a message", text(bound(rv, shown.indexOfFirst { it.msgStatus == 4 }), R.id.tv_recall_msg))
        assertEquals("report.pdf", text(bound(rv, at(11)), R.id.tv_item_chat_fileName))
        // The video row must contain the cover view, which getView looks up by id.
        bound(rv, at(2)).getView<View>(R.id.iv_item_chat_video_cover)
        // file → its info; image → the media pager at "1/2" (image and video)
        bound(rv, at(11)).getView<View>(R.id.rl_item_chat_style_container).performClick()
        assertTrue(Screens.texts(Screens.follow().also { assertTrue(it is ChatFileInfoActivity) }).contains("report.pdf"))
        // The media pager counts the chat's image and video with the image first, so opening the
        // image shows "1/2".
        bound(rv, at(4)).getView<View>(R.id.rl_item_chat_style_container).performClick()
        val media = Screens.follow()
        assertTrue(media is ShowBigMediaActivity)
        assertEquals("1/2", media.findViewById<TextView>(R.id.tv_view_indicator).text.toString())
        // voice: the clip is downloaded and played
        bound(rv, at(3)).getView<View>(R.id.rl_item_chat_style_container).performClick()
        // Tapping the voice bubble must leave the opus player in its working state.
        TestServer.idleUntil { top.oply.opuslib.OpusPlayer.getInstance().isWorking }
        assertTrue(top.oply.opuslib.OpusPlayer.getInstance().isWorking)

        // search: "%" is matched as itself; the hit opens the chat at that message
        chat.findViewById<RecyclerView>(R.id.head_right_list).getChildAt(0).performClick()
        val search = Screens.follow()
        assertTrue(search is GouDriveSearchChatLogActivity)
        search.findViewById<EditText>(R.id.edit_search).setText("100%")
        val hit = waitRow(search, "save 100% now")
        // Exactly one hit is expected. If "%" were a wildcard, "1000 people" would match too,
        // since it is "100" followed by anything.
        assertEquals(1, search.findViewById<RecyclerView>(R.id.baseRecyclerView).adapter!!.itemCount)
        hit.findViewById<View>(R.id.rl_search_log_container).performClick()
        TestServer.idleUntil { Screens.follow(50).let { it is GouDriveChatActivity && it !== chat } }
        val atHit = Screens.follow() as GouDriveChatActivity
        TestServer.idleUntil { atHit.chatMsgVM.data.isNotEmpty() }
        // The checked index is position - 1, capped so that any position above 10 checks index 9.
        assertEquals("save 100% now", atHit.chatMsgVM.data[minOf(atHit.chatMsgVM.position, 10) - 1].message)
        // no match, then an emptied field: no hit is left on the list
        val hits = search.findViewById<RecyclerView>(R.id.baseRecyclerView).adapter!!
        // The query goes from no match, to one hit, to an empty field, so a hit left over from the
        // previous query would fail the count.
        for (text in listOf("no such words", "100%", "")) {
            search.findViewById<EditText>(R.id.edit_search).setText(text)
            TestServer.idleUntil { hits.itemCount == (if (text == "100%") 1 else 0) }
            assertEquals(if (text == "100%") 1 else 0, hits.itemCount)
        }

        // the group's records come by the group query
        waitRow(members, "Team").performClick()
        // Each chat opens as a new activity, so the test waits for one that is neither of the two
        // friend chats opened before.
        TestServer.idleUntil { Screens.follow(50).let { it is GouDriveChatActivity && it !== chat && it !== atHit } }
        val group = Screens.follow() as GouDriveChatActivity
        TestServer.idleUntil { group.chatMsgVM.data.isNotEmpty() }
        // Only the chatType 5 message is shown; none of the friend's messages appear.
        assertEquals(listOf("hi team"), group.chatMsgVM.data.map { it.message })

        // deleting the friend's records removes its folder and empties its chat; then the account's
        deleteByMenu(members, waitRow(members, "Bob"))
        TestServer.idleUntil { chatMsgs(alice, bob).isEmpty() }
        assertEquals(emptyList<ChatMsgTable>(), chatMsgs(alice, bob))
        // After the friend's records are deleted, only the group's folder remains in the account
        // folder.
        assertEquals(listOf("9001"), server.children(accountFolder[0].rid).map { it.name })
        deleteByMenu(accounts, waitRow(accounts, "Alice"))
        // Deleting the account removes its whole folder, after which the server holds no resource
        // for that rid.
        TestServer.idleUntil { server.resource(accountFolder[0].rid) == null }
        assertEquals(null, server.resource(accountFolder[0].rid))
    }

    @Test
    fun memberListShowsWhenOneMemberFolderIsRefused() {
        val server = TestServer.server
        val owner = Start.storeSession("+86 13800000511")
        val alice = server.addUser("+86 13800000512", "pw", "Alice").id
        val bob = server.addUser("+86 13800000513", "pw", "Bob").id
        // a group with the friend's number: both folders would be named "$bob", the second is refused
        val roaming = RoamingRoutes.of(server)
        roaming.addAccount(owner, alice)
        roaming.addMember(alice, bob, 0, System.currentTimeMillis())
        roaming.addMember(alice, bob, 1, System.currentTimeMillis())
        roaming.addGroup(bob, "Crew", "")

        val home = Screens.launch(LoadingActivity::class.java)
        waitRow(home, home.getString(R.string.chat_record)).performClick()
        waitRow(Screens.follow(), "Alice").performClick()
        val members = Screens.follow()
        // The list must still show at least one of the two rows even though one folder failed, and
        // the refusal appears as a toast.
        TestServer.idleUntil { Screens.texts(members).any { it == "Bob" || it == "Crew" } }
        assertTrue(Screens.texts(members).any { it == "Bob" || it == "Crew" })
        assertEquals("The name already exists", ToastUtils.textView.text.toString())
    }

    /** The row's "more" → delete in the menu → confirm. */
    private fun deleteByMenu(a: Activity, row: View) {
        // Opens the row's menu popup through its more action.
        row.findViewById<View>(R.id.rl_item_folder_action).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The popup content is not laid out on its own here. It is measured and laid out in a 1000
        // by 1000 box so that row() can find the delete entry as a list child.
        menu.measure(0, 0); menu.layout(0, 0, 1000, 1000)
        row(menu, a.getString(R.string.delete))!!.findViewById<View>(R.id.ll_menu_container).performClick()
        // The confirm dialog opens as a newer popup, so the latest popup is read again before
        // confirming.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<View>(com.pelnono.base.R.id.dialog_pop_confirm).performClick()
    }
}
