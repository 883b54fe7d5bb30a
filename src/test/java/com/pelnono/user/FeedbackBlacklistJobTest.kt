/*
 * Exercises the blacklist, following and SMS invites from the phone's contacts, multi-pick of
 * related users, nickname lookup, feedback with images and complaints against the shared test
 * server. Each test logs in with Start.storeSession under its own phone number, so records left on
 * the server by other tests do not match its filters. Steps go through the real screens, and
 * outcomes are read back from the server through FeedbackRoutes.of, from local databases on
 * background threads, and from the texts the screens show. TestServer.idleUntil runs the main
 * looper between steps so that the app's network answers get handled.
 */
package com.pelnono.user

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.Screens
import com.pelnono.goudrive.Start
import com.pelnono.server.FeedbackRoutes
import com.pelnono.server.TestServer
import com.pelnono.user.db.UserRelationDb
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.user.db.UserDb
import com.pelnono.user.db.FeedBackDb
import com.pelnono.user.db.table.FeedBackTable
import com.pelnono.user.ui.UserDetailActivity
import com.pelnono.media.ui.GallerySimplePreviewActivity
import com.pelnono.user.db.table.UserRelationshipTable
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.ui.BlackListActivity
import com.pelnono.user.ui.ComplaintAndFeedbackActivity
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.user.ui.ComplaintStep2Activity
import com.pelnono.user.viewmodel.InitialViewModel
import com.pelnono.user.ui.FeedBackActivity
import com.pelnono.user.ui.FeedBackDetailAcitvity
import com.pelnono.user.ui.FeedBackListActivity
import com.pelnono.user.ui.SearchBaseActivity
import com.pelnono.user.utils.UserCheckUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.concurrent.thread

/** The blacklist (users found among the phone contacts), feedback and complaints. */
@RunWith(RobolectricTestRunner::class)
class FeedbackBlacklistJobTest {
    companion object {
        /**
         * Read only for its effect, before any screen of this class starts.
         */
        @JvmStatic @BeforeClass fun server() { TestServer.server }
    }

    /** The phone's contacts: rows put in with insert, read back by the phone-number query. */
    class Contacts : ContentProvider() {
        /**
         * Holds every inserted row; query hands back this same cursor each time, whatever
         * projection, selection or sort order is asked for.
         */
        private val rows = MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER))
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            // values must not be null, and only the name and the number are kept.
            rows.addRow(arrayOf(values!!.getAsString(Phone.DISPLAY_NAME), values.getAsString(Phone.NUMBER)))
            return uri
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = rows
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /** Puts (name, number) rows into the phone's contacts, the screen allowed to read them. */
    private fun contacts(vararg rows: Pair<String, String>) {
        // Each call registers a new Contacts instance for the contacts authority, so rows inserted
        // by an earlier test are no longer visible.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // Phone.CONTENT_URI lives under ContactsContract.AUTHORITY, so these inserts reach the
        // provider registered just above.
        for ((name, number) in rows) app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, name); put(Phone.NUMBER, number)
        })
    }

    /**
     * Waits until the list has bound a view holder at position; if none appears within the
     * timeout, the !! below throws.
     */
    private fun row(list: RecyclerView, position: Int): View {
        TestServer.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun blockUserFoundByPhoneThenUnblock() {
        val server = TestServer.server
        // me is the id of the logged-in user, and it is compared with the server's relations and
        // records below.
        val me = Start.storeSession("+86 13800001701")
        val other = server.addUser("+86 13800001702", "pw", "Blocky")
        val app = RuntimeEnvironment.getApplication()
        // The contact's number is written with a space and a hyphen and without +86, yet the
        // search must still list Blocky's account for it.
        contacts("Bob" to "138 0000-1702")

        val black = Screens.launch(BlackListActivity::class.java) as BlackListActivity
        // The first row of the blacklist toolbar's right-hand list opens the contact search.
        row(black.toolbar!!.findViewById(R.id.head_right_list), 0).performClick()
        val search = Screens.follow() as SearchBaseActivity
        val list = search.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // The user is tapped only after the search has matched Blocky's account to the contact.
        TestServer.idleUntil { search.adapter.mDatas.any { it.userId == other.id } }
        row(list, search.adapter.mDatas.indexOfFirst { it.userId == other.id }).performClick()
        search.findViewById<View>(R.id.action_done).performClick()
        // RESULT_OK is passed directly together with the search's result intent, as the blacklist
        // would get it on return.
        shadowOf(black).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        // The server must store a relation with roleType 7 from me to Blocky.
        TestServer.idleUntil { FeedbackRoutes.of(server).relationsOf(me).any { it.friendId == other.id && it.roleType == 7 } }
        TestServer.idleUntil { Screens.texts(black).contains("Blocky") }
        var blacks = listOf<Long>()
        // The local query runs on a separate thread, joined on each poll, so the database is read
        // off the main thread; polling stops once the stored blacklist has an entry.
        TestServer.idleUntil { thread { blacks = UserRelationDb.instance().userRelation().getBlacks().map { it.friendId } }.join(); blacks.isNotEmpty() }
        assertEquals(listOf(other.id), blacks)
        // Tapping the blacklisted row opens the user's profile, which has to show the nickname.
        row(black.findViewById(R.id.baseRecyclerView), 0).performClick()
        val profile = Screens.follow()
        TestServer.idleUntil { Screens.texts(profile).contains("Blocky") }
        assertTrue(profile is UserDetailActivity && Screens.texts(profile).contains("Blocky"))

        // A long press opens a popup; tapping its item removes Blocky from the list and from the
        // server's relations.
        row(black.findViewById(R.id.baseRecyclerView), 0).performLongClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ll_pop_item).performClick()
        TestServer.idleUntil { black.adapter.list.isEmpty() }
        assertTrue(FeedbackRoutes.of(server).relationsOf(me).none { it.friendId == other.id })
    }

    @Test
    fun followThenUnfollowContactAndInviteOneWithoutAccountBySms() {
        val server = TestServer.server
        val me = Start.storeSession("+86 13800001706")
        val other = server.addUser("+86 13800001707", "pw", "Folly")
        // Carl's number has no account, and F's number is Folly's account, so the two rows take
        // different paths below.
        contacts("Carl" to "138 0000-1708", "F" to "13800001707")
        val search = Screens.launch(SearchBaseActivity::class.java) as SearchBaseActivity
        // Waits until both contacts appear as entries that carry a mobile number.
        TestServer.idleUntil { search.adapter.mDatas.count { it.mobile.isNotEmpty() } == 2 }
        val list = search.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // Looks the row up again by mobile on every call, so it finds the row wherever it is after
        // an update.
        fun button(mobile: String) = row(list, search.adapter.mDatas.indexOfFirst { it.mobile == mobile })
            .findViewById<TextView>(R.id.contact_subcription)
        // Lists the ids of the users me follows, meaning relations with roleType 0.
        val relations = { FeedbackRoutes.of(server).relationsOf(me).filter { it.roleType == 0 }.map { it.friendId } }
        button("13800001707").performClick()
        // Waits for the server relation and for the button's selected state, because both are
        // updated asynchronously.
        TestServer.idleUntil { relations() == listOf(other.id) && button("13800001707").isSelected }
        assertEquals(search.getString(R.string.cancel_subcription), button("13800001707").text.toString())
        TestServer.idleUntil(400) { false } // the button's SingleClickListener drops a second click within 300 ms
        button("13800001707").performClick()
        // The second tap reverses both the server relation and the button's state.
        TestServer.idleUntil { relations().isEmpty() && !button("13800001707").isSelected }
        assertEquals(search.getString(R.string.do_subcription), button("13800001707").text.toString())

        // Tapping the contact without an account sends an SMS invite: the server records the
        // number without +86, and the account created for it becomes a followed user.
        button("13800001708").performClick()
        TestServer.idleUntil { relations().isNotEmpty() }
        assertEquals(listOf("13800001708"), FeedbackRoutes.of(server).invitedPhones)
        // userByAccount gives null if no account was made for the number, and the !! then fails
        // the test.
        assertEquals(listOf(server.userByAccount("+86 13800001708")!!.id), relations())
    }

    @Test
    fun multiPickNamesRelationsFromServerAndReturnsPicked() {
        Start.storeSession("+86 13800001709")
        // The two users exist on the server with names; the local rows below hold only their ids.
        val ids = listOf(registered("Ann", "1710"), registered("Ben", "1711"))
        // The rows go in on a separate thread, joined before the screen starts, with id and
        // friendId both set to the user's id and type 2.
        thread { ids.forEach { UserRelationDb.instance().userRelation().insert(UserRelationshipTable().apply { id = it; friendId = it; type = 2 }) } }.join()
        // The extra "data" set to 1 starts the search for picking several users.
        val search = Screens.launch(SearchBaseActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SearchBaseActivity::class.java).putExtra("data", 1)) as SearchBaseActivity
        val list = search.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // The names shown can only come from the server, because the local rows carry no names.
        TestServer.idleUntil { Screens.texts(search).containsAll(listOf("Ann", "Ben")) }
        assertTrue(Screens.texts(search).containsAll(listOf("Ann", "Ben")))
        ids.forEach { id -> row(list, search.adapter.mDatas.indexOfFirst { it.userId == id }).performClick() }
        search.findViewById<View>(R.id.action_done).performClick()
        assertTrue(search.isFinishing)
        // The result extra "data" is an ArrayList of ContactEntity; the ids are compared as sets,
        // so pick order does not matter.
        val picked = shadowOf(search).resultIntent.getSerializableExtra("data") as ArrayList<*>
        assertEquals(ids.toSet(), picked.map { (it as ContactEntity).id }.toSet())
    }

    @Test
    fun nicknamesOfSeveralUsersSkipAnIdTheServerDoesNotKnow() {
        Start.storeSession("+86 13800000502")
        // 987654321 belongs to no registered user, and it sits between the two known ids.
        val ids = arrayListOf(registered("Cleo", "0503"), 987654321L, registered("Dan", "0504"))
        var names: String? = null
        // The callback gets the known users' nicknames joined with ",", skipping the unknown id,
        // so the result is "Cleo,Dan".
        UserCheckUtils.instance.getListUserNickName(0, StringBuilder(), ids, ",") { names = it }
        TestServer.idleUntil { names != null }
        assertEquals("Cleo,Dan", names)
        var users: List<String>? = null
        // The list variant returns only the users the server knows, in the order of the ids.
        UserCheckUtils.instance.getListUser(0, ArrayList(), ids) { list -> users = list.map { it.nickName } }
        TestServer.idleUntil { users != null }
        assertEquals(listOf("Cleo", "Dan"), users)
    }

    /**
     * Registers "+86 1380000" followed by tail, for example tail "1710" gives "+86 13800001710",
     * and returns the new user's id; each test uses its own tails.
     */
    private fun registered(name: String, tail: String) = TestServer.server.addUser("+86 1380000$tail", "pw", name).id

    /**
     * Opens the feedback screen with the given content and a fixed contact phone already typed in.
     */
    private fun feedbackScreen(text: String): FeedBackActivity {
        val screen = Screens.launch(FeedBackActivity::class.java) as FeedBackActivity
        screen.findViewById<EditText>(R.id.et_content).setText(text)
        screen.findViewById<EditText>(R.id.et_phone).setText("13800001703")
        return screen
    }

    @Test
    fun feedbackWithTwoImagesReachesServerAndShowsInListAndDetail() {
        val me = Start.storeSession("+86 13800001703")
        val app = RuntimeEnvironment.getApplication()
        val screen = feedbackScreen("  The upload stalls at 99%  ")
        // Each file holds 300 copies of its letter, so the server's stored bytes can be matched to
        // the file they came from.
        AlbumSelectionConfig.getInstance().selectAlbumList = arrayListOf("a", "b").mapTo(ArrayList()) { n ->
            AlbumEntity().apply { sourcePath = File(app.cacheDir, "shot-$n.png").apply { writeBytes(n.repeat(300).toByteArray()) }.path }
        }
        // Simulates a return for request 9903 with RESULT_OK and no intent; the screen then takes
        // its images from the selection set just above.
        shadowOf(screen).callOnActivityResult(9903, Activity.RESULT_OK, null)
        screen.findViewById<View>(R.id.btn_commit).performClick()
        val sent = FeedbackRoutes.of(TestServer.server).feedbacks
        TestServer.idleUntil { screen.isFinishing }
        // single() requires exactly one feedback from me on the server.
        val fb = sent.single { it["UserId"].asLong == me }
        // The content arrives trimmed: "  The upload stalls at 99%  " is stored as "The upload
        // stalls at 99%".
        assertEquals("The upload stalls at 99%", fb["FeedbackContent"].asString)
        assertEquals("13800001703", fb["UserTel"].asString)
        // Each image URL ends with the stored file's id; reading those bytes back as text recovers
        // the uploaded contents.
        val stored = fb["Images"].asJsonArray.map { TestServer.server.file(it.asString.substringAfterLast('/'))!!.bytes().toString(Charsets.UTF_8) }
        // The contents are compared as a set because the upload order is not fixed.
        assertEquals(setOf("a".repeat(300), "b".repeat(300)), stored.toSet())

        val list = Screens.launch(FeedBackListActivity::class.java)
        // Tapping the first feedback row opens its detail screen.
        row(list.findViewById(R.id.baseRecyclerView), 0).performClick()
        val detail = Screens.follow()
        assertTrue(detail is FeedBackDetailAcitvity)
        assertTrue(Screens.texts(detail).contains("The upload stalls at 99%"))
        // Tapping the second image opens the preview at page 1, the same image.
        detail.findViewById<LinearLayout>(R.id.ll_images).getChildAt(1).performClick()
        val preview = Screens.follow()
        assertTrue(preview is GallerySimplePreviewActivity)
        assertEquals(1, preview.findViewById<ViewPager>(R.id.baseViewPager).currentItem)
    }

    @Test
    fun removingOneOfFiveImagesBringsBackTheAddCell() {
        Start.storeSession("+86 13800000501")
        val screen = feedbackScreen("Five shots")
        // The paths point at no real files, because only the number of images matters here.
        AlbumSelectionConfig.getInstance().selectAlbumList = (1..5).mapTo(ArrayList()) { n -> AlbumEntity().apply { sourcePath = "/sdcard/shot-$n.png" } }
        shadowOf(screen).callOnActivityResult(9903, Activity.RESULT_OK, null)
        val list = screen.findViewById<RecyclerView>(R.id.rv_feedImages)
        // the RecyclerView follows the item count by the adapter's notifications: they must add up to no change
        var notified = 0
        // Five images fill the list, so no add cell is shown at that point.
        TestServer.idleUntil { list.childCount == 5 }
        // The observer is attached after the first layout, so only the notifications caused by the
        // delete are counted.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(start: Int, count: Int) { notified -= count }
            override fun onItemRangeInserted(start: Int, count: Int) { notified += count }
        })
        // Deletes the first image.
        row(list, 0).findViewById<View>(R.id.iftv_delete).performClick()
        // The condition never holds, so this just runs the looper for about 500 ms.
        TestServer.idleUntil(500) { false }
        assertEquals(4, screen.images.size)
        // Removing the image notifies -1 and bringing back the add cell notifies +1, so the list
        // stays at five rows.
        assertEquals(0, notified)
        // The fifth row is the add cell, which has no image view.
        assertTrue(row(list, 4).findViewById<View>(R.id.iv_image) == null)
    }

    @Test
    fun blankFeedbackIsRefused() {
        val me = Start.storeSession("+86 13800001704")
        // Content made only of spaces must not be sent.
        val screen = feedbackScreen("   ")
        screen.findViewById<View>(R.id.btn_commit).performClick()
        TestServer.idleUntil(500) { false }
        // After the looper has run, the screen is still open and the server holds no feedback from
        // me.
        assertTrue(!screen.isFinishing)
        assertTrue(FeedbackRoutes.of(TestServer.server).feedbacks.none { it["UserId"].asLong == me })
    }

    @Test
    fun complaintAboutShareLandsWithItsCategory() {
        val me = Start.storeSession("+86 13800001705")
        // the categories that the server sends (one put in besides its own) are each listed as a row
        TestServer.server.addDictionary(1705, 3, "Piracy", 9)
        // Fetches the server's categories into the local database.
        InitialViewModel().getDictionaries()
        var stored = 0
        // Six stored rows of type 3 are the server's five categories plus the one added above.
        TestServer.idleUntil { thread { stored = UserDb.instance().dictionarieInfoDao().queryAllInfoByType(3).size }.join(); stored == 6 }
        // The module id 4242 and type 3002 must reach the server unchanged, as checked below.
        val step1 = Screens.launch(ComplaintStep1Activity::class.java, Intent(RuntimeEnvironment.getApplication(), ComplaintStep1Activity::class.java)
            .putExtra(ComplaintStep1Activity.MODULEID, 4242L).putExtra(ComplaintStep1Activity.MODULETYPE, 3002))
        val categories = step1.findViewById<RecyclerView>(R.id.rlv_list)
        TestServer.idleUntil { categories.adapter!!.itemCount == 6 }
        val rows = (0 until 6).map { row(categories, it).findViewById<TextView>(R.id.tv_title).text.toString() }
        // The added category comes after the server's own five, as the sixth row.
        assertEquals(listOf("Pornography", "Violence", "Fraud", "Infringement", "Other", "Piracy"), rows)
        // Selects the sixth row, Piracy, before going on to step 2.
        row(categories, 5).performClick()
        step1.findViewById<View>(R.id.btn_commit).performClick()
        val step2 = Screens.follow() as ComplaintStep2Activity
        step2.findViewById<EditText>(R.id.et_content).setText("Pirated film")
        step2.findViewById<View>(R.id.btn_commit).performClick()
        TestServer.idleUntil { step2.isFinishing }
        // single() requires exactly one complaint from me on the server.
        val c = FeedbackRoutes.of(TestServer.server).complaints.single { it["UserId"].asLong == me }
        assertEquals(4242L, c["ModuleId"].asLong)
        assertEquals(3002, c["ModuleType"].asInt)
        assertEquals("Pirated film", c["FeedbackContent"].asString)
        assertTrue(c["DictionariesIds"].asJsonArray.map { it.asInt }.contains(1705))
        // the hub lists the complaint by its category, marks the unread feedback replies and clears the complaint count
        // on a new install (no counts stored yet) the hub's toolbar leads to the feedback screen
        thread { FeedBackDb.instance().clearAllTables() }.join()
        // Screens.find returns null while no view shows the text, so the wait lasts until the hub
        // has drawn its feedback entry.
        val fresh = Screens.launch(ComplaintAndFeedbackActivity::class.java)
        TestServer.idleUntil { Screens.find(fresh.window.decorView, fresh.getString(R.string.feedback_nav_title)) != null }
        assertTrue(Screens.find(fresh.window.decorView, fresh.getString(R.string.complaint)) != null)
        Screens.click(fresh.window.decorView, fresh.getString(R.string.feedback_nav_title))
        assertTrue(Screens.follow() is FeedBackActivity)
        val dao = FeedBackDb.instance().feedBackDao()
        // Stores the counts 2 for unread feedback and 1 for complaints; they are written on a
        // separate thread and joined before the hub starts.
        thread { dao.saveOrInsert(FeedBackTable().apply { feedBackUnReadNum = 2; complaintUnReadNum = 1 }) }.join()
        val hub = Screens.launch(ComplaintAndFeedbackActivity::class.java) as ComplaintAndFeedbackActivity
        TestServer.idleUntil { Screens.texts(hub).any { "Piracy" in it } }
        assertTrue(Screens.texts(hub).any { "Piracy" in it })
        val records = hub.getString(R.string.feedback_record)
        // The "2" has to appear beside the feedback-records label, within that label's parent
        // view.
        assertTrue(Screens.find(Screens.find(hub.window.decorView, records)!!.parent as View, "2") != null)
        var unread = -1
        // Opening the hub has to reset the stored complaint count to 0; the row is read on a
        // separate thread on each poll.
        TestServer.idleUntil { thread { unread = dao.getFeedBackTable(0)!!.complaintUnReadNum }.join(); unread == 0 }
        assertEquals(0, unread)
        // The records label opens the feedback list.
        Screens.click(hub.window.decorView, records)
        assertTrue(Screens.follow() is FeedBackListActivity)
    }
}
