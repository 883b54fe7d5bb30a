/*
 * Drives uploads and downloads end to end through the real screens against TestServer's server.
 * Each test logs a user in on a Wi-Fi connection and opens the list screen of a new folder. It
 * then picks files through the toolbar menu and answers the system picker itself. Finally it idles
 * until the server holds the bytes or the Room upload record reaches the expected state. The
 * helpers share the current test's application and the server, and Room queries go through io on a
 * side thread. Every test uses its own phone number, so the server users and drives of different
 * tests never meet.
 */
package com.pelnono.goudrive

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.pelnono.Screens
import com.pelnono.Screens.click
import com.pelnono.Screens.find
import com.pelnono.Screens.popup
import com.pelnono.base.App
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.db.DownloadedDb
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.goudrive.config.GouDriveConfig
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.ui.activity.GouDriveListActivity
import com.pelnono.goudrive.ui.activity.GouDriveTransferHomeActivity
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.utils.UploadQueueUtil
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.server.BrowseRoutes
import com.pelnono.server.GouDriveServer
import com.pelnono.server.TestServer
import com.pelnono.server.TransferRoutes
import com.pelnono.user.ui.LoadingActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.random.Random

/** Uploads and downloads through the drive's list screen, the transfer queues and the transfer screen. */
@RunWith(RobolectricTestRunner::class)
class TransferJobTest {
    companion object {
        /**
         * Reading TestServer.server before any test makes the server exist before a screen sends
         * its first request.
         */
        @JvmStatic @BeforeClass fun server() { TestServer.server }
    }

    /**
     * A getter, not a stored value, so each read returns the application Robolectric built for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server: GouDriveServer get() = TestServer.server

    /** A logged-in user on Wi-Fi, the home screen loaded, and the list screen of a new folder "Docs". */
    private fun openFolder(phone: String): Pair<Activity, GouDriveServer.Res> {
        // Granting both storage permissions up front lets the screens' permission checks pass
        // without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The connectivity service now reports a connected Wi-Fi network as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val userId = Start.storeSession(phone)
        io { GouDriveDb.instance().clearAllTables() } // the Room instance outlives each test's app: start on empty tables
        assertTrue(Screens.launch(LoadingActivity::class.java) is GouDriveHomeActivity)
        // A positive remaining capacity shows the home screen has read the drive's quota, which
        // the quota check in fileOverTheRemainingQuotaIsRefused depends on.
        TestServer.idleUntil { GouDriveUtils.instance.remainCapacity > 0 }
        val master = server.drive(userId).master()
        // The folder is made directly on the server under the drive's master resource, not through
        // the app.
        val folder = TransferRoutes.addFolder(server, userId, master.rid, "Docs")
        // These extras tell the list screen which folder, path and space to show.
        val intent = Intent(app, GouDriveListActivity::class.java)
            .putExtra("folder_id", folder.rid).putExtra("folder_name", folder.name).putExtra("folder_operate", 1)
            .putExtra("cur_folder_path", folder.path).putExtra("spaceId", master.sid)
        return Screens.launch(GouDriveListActivity::class.java, intent) to folder
    }

    /** "+" → Upload → File on the toolbar, and the system picker answers with [file]. */
    private fun pick(list: Activity, file: File) {
        // Buttons are found by their text, and the "+" button's text is an icon-font glyph string.
        click(list.window.decorView, list.getString(R.string.iconfont_jiaohao))
        click(popup(), list.getString(R.string.upload))
        click(popup(), list.getString(R.string.file_text))
        // The picker request must be an ACTION_GET_CONTENT started for a result, or the result
        // sent below would reach nothing.
        val asked = shadowOf(list).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
        // The same launch is also taken off the application's queue of started activities, so
        // later reads of that queue begin after it.
        shadowOf(app).nextStartedActivity
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** The row menu of [name] on a list or transfer screen, then its entry [entry]. */
    private fun rowMenu(screen: Activity, name: String, entry: String) {
        // Walks up from the view showing the name until an ancestor holds the row's action button;
        // the !! fails at once when the name is not on screen.
        var row: View = find(screen.window.decorView, name)!!
        while (row.findViewById<View>(R.id.rl_item_folder_action) == null) row = row.parent as View
        row.findViewById<View>(R.id.rl_item_folder_action).performClick()
        click(popup(), entry)
    }

    /**
     * Null when the folder has no child of that name, or when the server has no file at the
     * child's location.
     */
    private fun stored(folder: GouDriveServer.Res, name: String): ByteArray? =
        server.children(folder.rid).firstOrNull { it.name == name }?.let { server.file(it.location)?.bytes() }

    /** The upload record of [name] (Room refuses the main thread). */
    private fun upload(name: String) = io { GouDriveDb.instance().uploadFileDao().queryAll().lastOrNull { it.fileName == name } }

    /**
     * Runs the query on a new thread and blocks on join. Join also makes the thread's write to
     * result visible here. The cast is unchecked because T may itself be nullable.
     */
    private fun <T> io(query: () -> T): T {
        var result: T? = null
        thread { result = query() }.join()
        @Suppress("UNCHECKED_CAST") return result as T
    }

    /**
     * Seeding Random with the size gives the same bytes on every run; mkdirs makes sure the
     * external files directory exists.
     */
    private fun localFile(name: String, size: Int) =
        File(app.getExternalFilesDir(null), name).apply { parentFile.mkdirs(); writeBytes(Random(size).nextBytes(size)) }

    @Test
    fun uploadIntoFolderThenDownloadTwice() {
        val (list, folder) = openFolder("+86 13800000091")
        val file = localFile("notes.txt", 300_000)
        pick(list, file)
        // Twenty seconds, because one upload takes several requests before its resource is listed.
        TestServer.idleUntil(20000) { stored(folder, "notes.txt") != null }
        assertArrayEquals(file.readBytes(), stored(folder, "notes.txt"))
        TestServer.idleUntil { "notes.txt" in Screens.texts(list) }
        assertTrue(Screens.texts(list).toString(), "notes.txt" in Screens.texts(list))
        // 4 is the state the tests expect once an upload has finished.
        assertEquals(4, upload("notes.txt")?.uploadState)

        // download it back: the row menu's Download
        val location = server.children(folder.rid).single().location
        rowMenu(list, "notes.txt", list.getString(R.string.download))
        // Downloads land under DOWNLOAD_DIR in a directory named after the user id.
        val saved = File(GouDriveConfig.DOWNLOAD_DIR + "${App.instance.getUserInfo.id}/notes.txt")
        TestServer.idleUntil(20000) { saved.exists() }
        assertArrayEquals(file.readBytes(), saved.readBytes())
        // The downloaded-files record is keyed by the server location the file came from.
        assertNotNull(io { DownloadedDb.instance().downLoadedFilesDao().queryByFilePathId(location) })

        // a second download copies the first one: the server's copy is gone by now
        server.file(location).data.reset()
        rowMenu(list, "notes.txt", list.getString(R.string.download))
        val again = File(saved.parentFile, "notes(1).txt")
        TestServer.idleUntil(20000) { again.exists() }
        assertArrayEquals(file.readBytes(), again.readBytes())
    }

    @Test
    fun pausedUploadResumesFromTheServersOffset() {
        val (list, folder) = openFolder("+86 13800000092")
        val file = localFile("big.bin", 24_000_000)
        // The server stops reading upload bodies after 300 000 bytes until the returned latch
        // counts down.
        val slowNetwork = TransferRoutes.holdBodiesAfter(server, 300_000)
        val transfers = try {
            pausedMidWay(list, file, slowNetwork)
        } finally {
            // Releasing in finally keeps the held server read from blocking later requests when
            // pausing fails; counting down an already released latch does nothing.
            slowNetwork.countDown()
        }
        // the tus URL store names the upload; the server holds part of it
        val tusId = app.getSharedPreferences("tus_upload", 0).all.values.single().toString().substringAfterLast('/')
        TestServer.idleUntil { server.file(tusId).offset() > 0 }
        assertEquals(2, upload("big.bin")?.uploadState)
        // The offset lies strictly between 0 and the file length, and the folder stays empty until
        // the upload completes.
        assertTrue(server.file(tusId).offset() in 1 until file.length())
        assertTrue(server.children(folder.rid).isEmpty())

        // Resumes through the row menu's Start entry on the transfer screen.
        rowMenu(transfers, "big.bin", list.getString(R.string.start_text))
        TestServer.idleUntil(20000) { stored(folder, "big.bin") != null }
        assertArrayEquals(file.readBytes(), stored(folder, "big.bin"))
        // The stored resource points at the same tus id, so the upload continued rather than
        // starting over.
        assertEquals(tusId, server.children(folder.rid).single().location)

        // the transfer screen clears finished rows
        TestServer.idleUntil { upload("big.bin")?.uploadState == 4 }
        // The empty-completed button asks for confirmation before the finished rows are removed.
        click(transfers.window.decorView, transfers.getString(R.string.iconfont_empty_completed))
        click(popup(), transfers.getString(R.string.sure))
        TestServer.idleUntil { upload("big.bin") == null }
        assertNull(upload("big.bin"))
    }

    /**
     * Picks [file], and pauses it on the transfer screen while the server holds the rest of its bytes.
     * The file must be well over what the socket buffers take in while the server reads nothing (a few MB),
     * or the whole body is already on its way when the pause lands.
     */
    private fun pausedMidWay(list: Activity, file: File, slowNetwork: CountDownLatch): Activity {
        pick(list, file)
        // Pausing only makes sense once the queue shows bytes sent for this file.
        TestServer.idleUntil { UploadQueueUtil.instance.uploadList.any { it.fileName == file.name && it.uploadSize > 0 } }

        click(list.window.decorView, list.getString(R.string.iconfont_transmit))
        val transfers = Screens.follow()
        assertTrue(transfers is GouDriveTransferHomeActivity)
        TestServer.idleUntil { file.name in Screens.texts(transfers) }
        rowMenu(transfers, file.name, transfers.getString(R.string.pause_text))
        // Releasing the held body lets the chunk already in flight finish after the pause.
        slowNetwork.countDown()
        return transfers
    }

    @Test
    fun videoGoesUpWithItsFirstFrame() {
        val (list, folder) = openFolder("+86 13800000094")
        val video = localFile("clip.mp4", 200_000)
        // The retriever now returns a 64×48 bitmap for this path at time 0.
        ShadowMediaMetadataRetriever.addFrame(video.path, 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        pick(list, video)
        TestServer.idleUntil(20000) { stored(folder, "clip.mp4") != null }
        val res = server.children(folder.rid).single()
        // The icon name is the upload's location plus "_thum.jpeg", and the thumbnail file itself
        // is stored under the location plus "_thum".
        assertEquals(res.location + "_thum.jpeg", res.icon)
        assertNotNull(server.file(res.location + "_thum"))
        TestServer.idleUntil { upload("clip.mp4")?.uploadState == 4 } // the queue outlives the test's app: let it finish
    }

    /** No first frame can be read (none given to the retriever): the video goes up without a thumbnail, and the picture picked with it too. */
    @Test
    fun videoWithoutAFirstFrameAndAPicturePickedWithItBothGoUp() {
        val (list, folder) = openFolder("+86 13800000098")
        val video = localFile("noframe.mp4", 100_000)
        // A real 8×8 PNG written to disk, so it can be read as an image.
        val photo = File(video.parentFile, "photo.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        click(list.window.decorView, list.getString(R.string.iconfont_jiaohao))
        click(popup(), list.getString(R.string.upload))
        click(popup(), list.getString(R.string.album_text))
        val asked = shadowOf(list).nextStartedActivityForResult
        shadowOf(app).nextStartedActivity
        // The album result is read from the shared AlbumSelectionConfig, so its list is set before
        // the result arrives with null data.
        AlbumSelectionConfig.instance.selectAlbumList = arrayListOf(AlbumEntity(video.path, 1, "video/mp4", 1000, video.length(), 0, 0),
            AlbumEntity(photo.path, 0, "image/png", 0, photo.length(), 8, 8))
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, null)
        // The photo being listed on the screen shows that the video without a frame did not stop
        // the queue behind it.
        TestServer.idleUntil(20000) { stored(folder, "photo.png") != null && "photo.png" in Screens.texts(list) }
        // An empty icon means no thumbnail was attached.
        assertEquals("", server.children(folder.rid).single { it.name == "noframe.mp4" }.icon)
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).containsAll(listOf("noframe.mp4", "photo.png")))
    }

    @Test
    fun zeroByteFileIsRefused() {
        val (list, folder) = openFolder("+86 13800000093")
        pick(list, File(app.getExternalFilesDir(null), "empty.txt").apply { writeBytes(ByteArray(0)) })
        // 3 is the state a refused upload gets; a zero-byte file never reaches the server.
        TestServer.idleUntil { upload("empty.txt")?.uploadState == 3 }
        assertEquals(3, upload("empty.txt")?.uploadState)
        assertTrue(server.children(folder.rid).isEmpty())
    }

    @Test
    fun aFilePickedWhileTheLastOneRegistersGoesUpAfterIt() {
        val (list, folder) = openFolder("+86 13800000099")
        // Requests to resources/add are held until the returned latch counts down.
        val open = TransferRoutes.holdRequests("resources/add")
        pick(list, localFile("first.txt", 1000))
        // A held request means the first file is in the middle of registering its resource.
        TestServer.idleUntil(20000) { TransferRoutes.heldRequests() > 0 }
        pick(list, localFile("second.txt", 2000))
        // A condition that never holds only lets pending work run for a second, time for the
        // second pick to be queued behind the blocked first.
        TestServer.idleUntil(1000) { false }
        open.countDown()
        TestServer.idleUntil(20000) { stored(folder, "second.txt") != null && upload("second.txt")?.uploadState == 4 }
        // Sizes of 1000 and 2000 show each file was stored under its own name with its own
        // content.
        assertEquals(listOf(1000, 2000), listOf(stored(folder, "first.txt")?.size, stored(folder, "second.txt")?.size))
        assertEquals(listOf(4, 4), listOf(upload("first.txt")?.uploadState, upload("second.txt")?.uploadState))
    }

    @Test
    fun pauseAllAndStartAllOnTheTransferScreen() {
        val (list, folder) = openFolder("+86 13800000095")
        val file = localFile("all.bin", 25_000_000)
        val held = TransferRoutes.holdBodiesAfter(server, 300_000)
        val transfers = try { pausedMidWay(list, file, held) } finally { held.countDown() }
        // This is the queue's own task object, so reportedPause can watch its updateTime change in
        // place.
        val task = UploadQueueUtil.instance.uploadList.single { it.fileName == "all.bin" }
        reportedPause(task)
        // the list's toolbar counts the transfers
        val badge = (find(list.window.decorView, list.getString(R.string.iconfont_transmit))!!.parent as View).findViewById<TextView>(R.id.tv_head_tip)
        // The badge is expected to show the number GouDriveUtils keeps for the transfers.
        val queued = GouDriveUtils.instance.transNumTip
        assertEquals("$queued", badge.text.toString())

        // start all, and pause all once it moves again
        val slowNetwork = TransferRoutes.holdBodiesAfter(server, 300_000)
        try {
            toolbar(transfers, R.string.iconfont_all_star)
            toolbar(transfers, R.string.iconfont_all_stop)
        } finally {
            slowNetwork.countDown()
        }
        reportedPause(task)
        // 2 is the state of a paused upload.
        assertEquals(2, upload("all.bin")?.uploadState)
        toolbar(transfers, R.string.iconfont_all_star)
        TestServer.idleUntil(20000) { stored(folder, "all.bin") != null }
        assertArrayEquals(file.readBytes(), stored(folder, "all.bin"))
        TestServer.idleUntil { badge.text.toString() != "$queued" }
        // The count drops by one when the upload finishes; for example, 1 turns into an empty
        // badge rather than "0".
        assertEquals(if (queued > 1) "${queued - 1}" else "", badge.text.toString())

        // batch mode offers only its cancel entry, which brings the others back
        toolbar(transfers, R.string.iconfont_mult_choose)
        assertNull(find(transfers.window.decorView, transfers.getString(R.string.all_start)))
        toolbar(transfers, R.string.iconfont_cancel)
        assertNotNull(find(transfers.window.decorView, transfers.getString(R.string.all_start)))
    }

    /** The paused tus task reports its own pause once its chunk is through. */
    private fun reportedPause(task: UploadFileTable) {
        val pausedAt = task.updateTime
        // The task's updateTime changes when its pause is reported, so waiting for that change
        // waits for the chunk to come through.
        TestServer.idleUntil { task.updateTime != pausedAt }
    }

    private fun toolbar(screen: Activity, icon: Int) {
        // The toolbar icons change with the screen's state, so the icon is waited for before the
        // click.
        TestServer.idleUntil { find(screen.window.decorView, screen.getString(icon)) != null }
        click(screen.window.decorView, screen.getString(icon))
    }

    @Test
    fun fileOverTheRemainingQuotaIsRefused() {
        val (list, folder) = openFolder("+86 13800000096")
        // the server's drive is nearly full: the home screen reads its capacity again
        BrowseRoutes.addFile(server, folder.rid, "big.iso", "application/octet-stream", GouDriveServer.DEFAULT_QUOTA - 100_000)
        // Launching home again makes it read the reduced capacity, checked below as exactly 100
        // 000.
        Screens.launch(GouDriveHomeActivity::class.java)
        TestServer.idleUntil { GouDriveUtils.instance.remainCapacity == 100_000L }
        pick(list, localFile("photo.raw", 150_000))
        TestServer.idleUntil { upload("photo.raw")?.uploadState == 3 }
        assertEquals(3, upload("photo.raw")?.uploadState)
        // The refusal is reported in a toast with the capacity-not-enough text.
        assertEquals(list.getString(R.string.capacity_not_enough_tip), ToastUtils.textView.text.toString())
        // Only the filler file is in the folder; nothing of photo.raw was created.
        assertEquals(listOf("big.iso"), server.children(folder.rid).map { it.name })
    }

    @Test
    fun folderDownloadBuildsItsTree() {
        val (_, docs) = openFolder("+86 13800000097")
        // Fixed seeds give reproducible contents of 40 000 and 60 000 bytes.
        val (a, b) = Random(1).nextBytes(40_000) to Random(2).nextBytes(60_000)
        val sub = TransferRoutes.addFolder(server, docs.ownerId, docs.rid, "Sub")
        // The resource's location is set to the id of the stored bytes, so a download of it gets
        // them.
        BrowseRoutes.addFile(server, docs.rid, "a.txt", "text/plain", 40_000).location = server.addFile("a.txt", a).id
        BrowseRoutes.addFile(server, sub.rid, "b.txt", "text/plain", 60_000).location = server.addFile("b.txt", b).id
        // the home screen's load brings the space's whole tree; Docs is downloaded from its row there
        val home = Screens.launch(GouDriveHomeActivity::class.java)
        // The trailing % makes a prefix pattern. Four rows stand for Docs, Sub and the two files
        // once the home screen has stored the tree.
        TestServer.idleUntil { io { GouDriveDb.instance().resourceDao().queryListByPathAndState(docs.path + "%", 0).size } == 4 }
        rowMenu(home, "Docs", home.getString(R.string.download))
        // The download rebuilds the folder tree under the user's directory, with b.txt inside Sub.
        val dir = File(GouDriveConfig.DOWNLOAD_DIR + "${docs.ownerId}/Docs")
        TestServer.idleUntil(20000) { File(dir, "a.txt").exists() && File(dir, "Sub/b.txt").exists() }
        assertArrayEquals(a, File(dir, "a.txt").readBytes())
        assertArrayEquals(b, File(dir, "Sub/b.txt").readBytes())
    }
}
