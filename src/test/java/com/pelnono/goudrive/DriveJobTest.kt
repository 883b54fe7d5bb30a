/*
 * Exercises the drive browser under Robolectric against the shared TestServer. The first test
 * creates folders from the home screen, changes a folder's settings, browses into subfolders, and
 * renames, pins, moves, searches and deletes. After each step it checks what the list shows and
 * what the server and the local Room store hold. The second test checks switches set while
 * creating a folder, and renaming a file whose name has no extension. Helpers match only visible,
 * laid-out views, tap a text through its nearest clickable ancestor, and read a list's names by
 * forcing its RecyclerView into a fixed 1080 by 4000 layout. Screens.follow returns the activity
 * on top after each tap, and later steps reuse activities and rids obtained earlier, so their
 * order matters.
 */
package com.pelnono.goudrive

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.Screens
import com.pelnono.Screens.popup
import com.pelnono.base.App
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.model.GouDriveModel
import com.pelnono.goudrive.ui.activity.CreateOrSetupFolderActivity
import com.pelnono.goudrive.ui.activity.GouDriveFileRenameActivity
import com.pelnono.goudrive.ui.activity.GouDriveListActivity
import com.pelnono.server.BrowseRoutes
import com.pelnono.thirdlib.roundcornerprogressbar.RoundCornerProgressBar
import com.pelnono.server.TestServer
import com.pelnono.user.ui.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

/** Browsing the drive from the home screen: folders, rename, move, pin, search and delete. */
@RunWith(RobolectricTestRunner::class)
class DriveJobTest {
    companion object {
        /**
         * Reads the shared server before the first test, so whatever its getter sets up has run
         * before any screen is launched.
         */
        @JvmStatic @BeforeClass fun server() { TestServer.server }
    }

    /**
     * A getter, so each use reads TestServer.server anew instead of keeping a copy from
     * construction.
     */
    private val server get() = TestServer.server
    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun find(root: View, test: (View) -> Boolean): View? {
        // Any view that is not VISIBLE, whether invisible or gone, hides its whole subtree, so
        // hidden copies of a text are never matched.
        if (root.visibility != View.VISIBLE) return null
        if (test(root)) return root
        // Children are searched depth first in order, and the first match is returned.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Taps the view showing [text] as a user sees it (or its nearest clickable parent) on [root]; returns the top screen. */
    private fun tapText(root: View, text: String): Activity {
        // Requiring a nonzero size skips texts that exist but have not been laid out. The loop
        // then climbs to the first clickable ancestor, since labels are often not clickable
        // themselves.
        var v = find(root) { it is TextView && it.text.toString() == text && it.width > 0 && it.height > 0 } ?: error("no \"$text\" on screen")
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // Returns whatever is on top after the tap, which is the same screen when the tap does not
        // navigate.
        return Screens.follow()
    }

    /** The names that a list screen shows, in order. */
    private fun names(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // A fixed exact size of 1080 by 4000 lays out every row of these short lists. Rows past
        // that height would not be children, so they would not be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_folder_name).text.toString() }
    }

    private fun row(screen: Activity, name: String): View {
        // Called only for its layout side effect, so the children read below are current.
        names(screen)
        val list = screen.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // first throws when no row carries the name.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_item_folder_name).text.toString() == name }
    }

    /** Opens the row menu of [name] on [screen] and taps [action] in it. */
    private fun rowAction(screen: Activity, name: String, action: Int): Activity {
        row(screen, name).findViewById<View>(R.id.rl_item_folder_action).performClick()
        Screens.follow()
        // The menu opens as a popup, and the action is tapped by its text there.
        return tapText(popup(), str(action))
    }

    private fun createFolder(screen: Activity, name: String): Activity {
        tapText(screen.window.decorView, str(R.string.title_more))
        val create = tapText(popup(), str(R.string.create))
        assertTrue(create is CreateOrSetupFolderActivity)
        create.findViewById<EditText>(R.id.et_folder_name).setText(name)
        tapText(create.window.decorView, str(R.string.doodle_save))
        // Waits for the screen on top once the save has finished; after a successful save this is
        // the list screen that opened the create screen.
        return Screens.follow(600)
    }

    /**
     * Fails with the names that are present, to show why the lookup missed.
     */
    private fun child(parent: String, name: String) =
        server.children(parent).firstOrNull { it.name == name } ?: error("no $name in " + server.children(parent).map { it.name })

    /**
     * Appending one character at a time runs the field's input filters on each character as typing
     * would, so single forbidden characters get dropped.
     */
    private fun typeInto(edit: EditText, text: String) = text.forEach { edit.append(it.toString()) }

    /**
     * The capacity bar, whose progress is compared with the server's used bytes.
     */
    private fun bar(screen: Activity) = screen.findViewById<RoundCornerProgressBar>(R.id.rcbar_transfer_progress)

    /** The list shows no rows, only its empty view. */
    private fun onlyEmptyView(screen: Activity) {
        // Waits for the list to have no rows, then checks that the empty view reports NO_DATA.
        TestServer.idleUntil { names(screen).isEmpty() }
        assertEquals(listOf<String>(), names(screen))
        assertEquals(EmptyView.Status.NO_DATA, screen.findViewById<EmptyView>(R.id.baseEmptyView).state)
    }

    @Test
    fun foldersAreCreatedRenamedMovedPinnedSearchedAndDeleted() {
        val userId = Start.storeSession("+86 13800000081")
        val home = Screens.launch(LoadingActivity::class.java)
        assertTrue(home is GouDriveHomeActivity)
        // the new drive's first list: its own folder, and the chat-record folder made then
        val firstItems = listOf(str(R.string.my_folder), str(R.string.chat_record))
        TestServer.idleUntil { server.drive(userId) != null && names(home).containsAll(firstItems) }
        assertTrue(names(home).toString(), names(home).containsAll(firstItems))
        // The root rid is the drive's master folder, and the server-side checks below look up
        // children under it.
        val root = server.drive(userId)!!.master().rid

        // create two folders; the same name again is refused, typed forbidden characters are dropped
        assertTrue(createFolder(home, "Docs") is GouDriveHomeActivity)
        assertTrue(createFolder(home, "Pics") is GouDriveHomeActivity)
        assertTrue(names(home).containsAll(listOf("Docs", "Pics")))
        tapText(home.window.decorView, str(R.string.title_more))
        val again = tapText(popup(), str(R.string.create))
        val nameField = again.findViewById<EditText>(R.id.et_folder_name)
        nameField.setText("x".repeat(300))
        // The field caps its length, so 300 characters become 255.
        assertEquals(255, nameField.text.length)
        nameField.setText("")
        typeInto(nameField, "Do/c*s")
        // "/" and "*" are dropped as they are typed, which leaves the duplicate name "Docs".
        assertEquals("Docs", nameField.text.toString())
        // Saving a duplicate keeps the create screen on top and shows the exist-name tip as a
        // toast.
        assertTrue(tapText(again.window.decorView, str(R.string.doodle_save)) is CreateOrSetupFolderActivity)
        assertEquals(str(R.string.exist_name_tip), ToastUtils.textView.text.toString())
        // The server root still holds only four folders, so the refused name created nothing.
        assertEquals(listOf("CHATRECORD", "Docs", "MYFOLDER", "Pics"), server.children(root).map { it.name }.sorted())
        again.finish()
        val docs = child(root, "Docs")
        val pics = child(root, "Pics")
        // a folder's settings: the sharing switch, seen beside its label, is turned off and saved
        val settings = rowAction(home, "Docs", R.string.settings)
        // Finds the settings cell whose laid-out label is the share text, then the checked,
        // visible switch inside that cell. Clicking the switch turns sharing off.
        val cell = find(settings.window.decorView) { it is CommonCellRowView && find(it) { l -> l is TextView && l.text.toString() == str(R.string.folder_can_share) && l.width > 0 } != null }!!
        find(cell) { it is Switch && it.isChecked && it.width > 0 }!!.performClick()
        tapText(settings.window.decorView, str(R.string.doodle_save))
        // Saving finishes the screen, and the test waits for that before reading the server.
        TestServer.idleUntil { settings.isFinishing }
        // Only sharing changed; downloading stays allowed.
        assertTrue(!child(root, "Docs").isCanShared && child(root, "Docs").isCanDownload)

        // open Pics, make a folder in it; files come in on the server
        BrowseRoutes.addFile(server, pics.rid, "report.pdf", "application/pdf", 3_000_000)
        val picsScreen = tapText(home.window.decorView, "Pics")
        assertTrue(picsScreen is GouDriveListActivity)
        TestServer.idleUntil { "report.pdf" in names(picsScreen) }
        // Creating a folder from inside a folder returns to that same folder screen.
        assertTrue(createFolder(picsScreen, "Shots") === picsScreen)
        val shots = child(pics.rid, "Shots")
        BrowseRoutes.addFile(server, shots.rid, "photo.jpg", "image/jpeg", 2_000_000)
        val shotsScreen = tapText(picsScreen.window.decorView, "Shots")
        TestServer.idleUntil { "photo.jpg" in names(shotsScreen) }
        // a file opens in the web view at the online-preview address
        val web = tapText(shotsScreen.window.decorView, "photo.jpg")
        assertTrue(web is WebActivity)
        // The preview address is the server address, then /onlinePreview/media/, then the file's
        // stored location, and it is passed in the URL extra.
        assertEquals("http://${server.address()}/onlinePreview/media/" + child(shots.rid, "photo.jpg").location, web.intent.getStringExtra("URL"))
        web.finish()
        shotsScreen.onBackPressed()
        assertTrue(Screens.follow() === picsScreen)

        // rename keeps the extension
        val rename = rowAction(picsScreen, "report.pdf", R.string.rename)
        assertTrue(rename is GouDriveFileRenameActivity)
        val renameField = rename.findViewById<EditText>(R.id.et_goudrive_file_name)
        // The rename field shows the name without its extension: "report.pdf" becomes "report".
        // Submitting "summary" therefore saves "summary.pdf".
        assertEquals("report", renameField.text.toString())
        renameField.setText("summary")
        rename.findViewById<View>(R.id.btn_file_name_submit).performClick()
        assertTrue(Screens.follow(600) === picsScreen)
        assertEquals(listOf("Shots", "summary.pdf"), server.children(pics.rid).map { it.name }.sorted())
        // The list shows the same names as the server after the rename.
        assertEquals(listOf("Shots", "summary.pdf"), names(picsScreen))

        // pin the file: it comes first
        rowAction(picsScreen, "summary.pdf", R.string.im_set_top)
        TestServer.idleUntil { names(picsScreen).first() == "summary.pdf" }
        // The pinned file now sorts ahead of the folder Shots, which was listed first before.
        assertEquals(listOf("summary.pdf", "Shots"), names(picsScreen))
        assertTrue(child(pics.rid, "summary.pdf").isTop)
        picsScreen.finish()

        // move Pics into Docs through the folder picker: the local store's paths of its subtree follow
        val picker = rowAction(home, "Pics", R.string.move)
        assertTrue(picker is GouDriveListActivity)
        TestServer.idleUntil { names(picker).contains("Docs") }
        // The picker offers the own folder and Docs only; the folder being moved and the
        // chat-record folder are not listed.
        assertEquals(listOf(str(R.string.my_folder), "Docs"), names(picker))
        val target = tapText(picker.window.decorView, "Docs")
        // Opens Docs in the picker, then confirms the move with its move button, which returns to
        // home.
        target.findViewById<View>(R.id.tv_gou_drive_move_btn).performClick()
        assertTrue(Screens.follow(600) === home)
        assertEquals(docs.rid, server.resource(pics.rid).parentRid)
        assertTrue("Pics" !in names(home))
        val dao = GouDriveDb.instance().resourceDao()
        val moved = listOf(pics.rid, shots.rid, server.children(shots.rid)[0].rid)
        // Reads a Room row on a worker thread and waits for it; !! fails when the store has no row
        // for the rid.
        val local = { rid: String -> var row: ResourceTable? = null; thread { row = dao.queryResByRid(rid) }.join(); row!! }
        val localPath = { rid: String -> local(rid).path }
        // Moving a folder rewrites the stored path of every descendant, so the test waits until
        // the folder, its subfolder and the file inside all match the server.
        TestServer.idleUntil { moved.all { localPath(it) == server.resource(it).path } }
        moved.forEach { assertEquals(server.resource(it).path, localPath(it)) }
        // Paths are built from ancestor rids, so the path of Shots begins with the path of Docs
        // followed by the rid of Pics.
        assertTrue(localPath(shots.rid)!!.startsWith(docs.path + "/" + pics.rid + "/"))
        assertEquals(docs.rid, local(pics.rid).parentRid)

        // search by name, then by type
        val search = tapText(home.window.decorView, str(R.string.search))
        search.findViewById<EditText>(R.id.et_gou_drive_search).setText("hot")
        TestServer.idleUntil { names(search).size >= 2 }
        // "hot" matches inside both "photo.jpg" and "Shots", folders included. Sorting
        // case-insensitively gives a fixed order to compare.
        assertEquals(listOf("photo.jpg", "Shots"), names(search).sortedBy { it.lowercase() })
        // The new query must replace the previous hits, not add to them.
        search.findViewById<EditText>(R.id.et_gou_drive_search).setText("hotx") // no match: no hits left over
        onlyEmptyView(search)
        search.findViewById<EditText>(R.id.et_gou_drive_search).setText("")
        // The image type filter opens its own search screen.
        val images = tapText(search.window.decorView, str(R.string.image))
        images.findViewById<EditText>(R.id.et_gou_drive_search).setText("hot")
        TestServer.idleUntil { names(images).isNotEmpty() }
        // Only images match, so the folder Shots drops out.
        assertEquals(listOf("photo.jpg"), names(images))
        images.findViewById<EditText>(R.id.et_gou_drive_search).setText("hotx")
        onlyEmptyView(images)
        images.findViewById<EditText>(R.id.et_gou_drive_search).setText("hot")
        TestServer.idleUntil { names(images).isNotEmpty() }
        // Clearing the field empties the results instead of listing every image.
        images.findViewById<EditText>(R.id.et_gou_drive_search).setText("")
        onlyEmptyView(images)
        images.finish()
        search.finish()

        // delete the file to the recycle bin from inside Docs/Pics
        val inDocs = tapText(home.window.decorView, "Docs")
        val inPics = tapText(inDocs.window.decorView, "Pics")
        TestServer.idleUntil { "summary.pdf" in names(inPics) }
        val summary = child(pics.rid, "summary.pdf")
        rowAction(inPics, "summary.pdf", R.string.delete)
        // The row's delete opens a confirmation popup, whose own delete is tapped.
        tapText(popup(), str(R.string.delete))
        TestServer.idleUntil { "summary.pdf" !in names(inPics) }
        assertEquals(listOf("Shots"), server.children(pics.rid).map { it.name })
        // The file stays on the server with status 2, in the recycle bin, instead of being
        // removed, and the local Room row follows it.
        assertEquals(2, summary.status)
        TestServer.idleUntil { local(summary.rid).status == 2 }
        assertEquals(2, local(summary.rid).status)
        // deleting the only file of Shots leaves the folder showing only its empty view
        val inShots = tapText(inPics.window.decorView, "Shots")
        TestServer.idleUntil { "photo.jpg" in names(inShots) }
        rowAction(inShots, "photo.jpg", R.string.delete)
        tapText(popup(), str(R.string.delete))
        // With its only file gone, the folder shows just its empty view.
        onlyEmptyView(inShots)
        inShots.finish()
        inPics.finish()
        inDocs.finish()

        // a restart keeps the drive; a big file brings the capacity near the quota, and deleting
        // it for good (the choice offered then) frees it: the bar follows the server
        assertEquals(root, App.instance.mmkv.decodeParcelable("gouDrive", GouDriveModel::class.java)!!.getMaster()!!.rid)
        // A 9.8 GB file pushes the used space close to the quota.
        BrowseRoutes.addFile(server, root, "big.iso", "application/octet-stream", 9_800_000_000)
        home.finish()
        val home2 = Screens.launch(GouDriveHomeActivity::class.java)
        TestServer.idleUntil { "big.iso" in names(home2) }
        // The bar's progress is the used byte count as a float.
        assertEquals(server.usedBytes(userId).toFloat(), bar(home2).progress)
        rowAction(home2, "big.iso", R.string.delete)
        // For this file the delete popup offers the hard delete choice, which removes the file for
        // good.
        tapText(popup(), str(R.string.del_hard))
        TestServer.idleUntil { "big.iso" !in names(home2) }
        // Once the space is freed, the progress falls below 9e9 and again equals the server's used
        // bytes.
        TestServer.idleUntil { bar(home2).progress < 9_000_000_000f }
        assertEquals(server.usedBytes(userId).toFloat(), bar(home2).progress)
    }

    @Test
    fun aNewFolderKeepsItsSwitchesAndANameWithoutExtensionIsRenamedWhole() {
        val userId = Start.storeSession("+86 13800000082")
        val home = Screens.launch(LoadingActivity::class.java)
        // Waits until the new drive exists and its own folder is listed before the root rid is
        // read.
        TestServer.idleUntil { server.drive(userId) != null && str(R.string.my_folder) in names(home) }
        val root = server.drive(userId)!!.master().rid
        // sharing switched off while creating: the new folder is not shareable
        tapText(home.window.decorView, str(R.string.title_more))
        val create = tapText(popup(), str(R.string.create))
        create.findViewById<EditText>(R.id.et_folder_name).setText("Notes")
        val cell = find(create.window.decorView) { it is CommonCellRowView && find(it) { l -> l is TextView && l.text.toString() == str(R.string.folder_can_share) && l.width > 0 } != null }!!
        // The same share switch as in settings, here turned off on the create screen before the
        // first save.
        find(cell) { it is Switch && it.isChecked && it.width > 0 }!!.performClick()
        tapText(create.window.decorView, str(R.string.doodle_save))
        Screens.follow(600)
        val notes = child(root, "Notes")
        // The new folder is created not shareable, with downloading still allowed.
        assertTrue(!notes.isCanShared && notes.isCanDownload)

        // a name without extension is renamed whole
        BrowseRoutes.addFile(server, notes.rid, "README", "text/plain", 1000)
        val inNotes = tapText(home.window.decorView, "Notes")
        TestServer.idleUntil { "README" in names(inNotes) }
        val rename = rowAction(inNotes, "README", R.string.rename)
        val field = rename.findViewById<EditText>(R.id.et_goudrive_file_name)
        // A name with no dot shows whole in the field, and the new name is saved as typed, with
        // nothing appended.
        assertEquals("README", field.text.toString())
        field.setText("NOTICE")
        rename.findViewById<View>(R.id.btn_file_name_submit).performClick()
        assertTrue(Screens.follow(600) === inNotes)
        assertEquals(listOf("NOTICE"), server.children(notes.rid).map { it.name })
    }
}
