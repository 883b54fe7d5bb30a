/*
 * The first download starts from a cache file holding the first 20,000 of 50,000 bytes, with
 * readLength 20,000 to match. The test then checks that the saved file holds all 50,000 bytes,
 * that downState is 5 and that the cache file is gone. The second download sets no cache path or
 * sizes, and its route answers chunked. Both downloads share one listener, whose done and error
 * flags end each idleUntil wait.
 */
package com.pelnono.componet_transfer

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.pelnono.base.common.AppManager
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.server.TestServer
import com.pelnono.server.TransferRoutes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A paused download resumes: the manager asks for the rest with a RANGE header and writes it after
 * the bytes already in the cache file, then moves the whole file to its save path. A download whose
 * answer has no length (chunked) is written whole too.
 */
@RunWith(RobolectricTestRunner::class)
class DownLoadFileManagerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun resumesWithRangeAndWritesTheRest() {
        val app = RuntimeEnvironment.getApplication()
        // The manager runs with storage permissions granted and with one started activity, themed
        // with the media AppTheme, registered in AppManager.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.pelnono.media.R.style.AppTheme)
        AppManager.instance().addActivity(controller.setup().get())

        // The byte pattern repeats every 251 bytes, so appending from any offset that is not a
        // multiple of 251 would fail the comparison. 20,000 leaves remainder 171.
        val content = ByteArray(50_000) { (it * 7 % 251).toByte() }
        val stored = TestServer.server.addFile("clip.bin", content)
        // The cache already holds exactly the first 20,000 bytes, matching readLength below.
        val cache = File(app.cacheDir, "clip.bin.tmp").apply { writeBytes(content.copyOf(20_000)) }
        val target = File(app.cacheDir, "download/clip.bin")

        var done = false
        var error: Throwable? = null
        val table = DownLoadFileTable().apply {
            downId = 7
            downLoadFilePath = TestServer.server.baseUrl() + "media/" + stored.id
            saveCachePath = cache.path
            savePath = target.path
            readLength = 20_000
            // fileSize is the full 50,000 while readLength is the 20,000 already on disk, leaving
            // 30,000 to fetch.
            fileSize = content.size.toLong()
            listener = object : HttpDownOnNextListener {
                override fun onStart() {}
                override fun onComplete() { done = true }
                override fun onError(e: Throwable?) { error = e ?: Throwable("error") }
                override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {}
            }
        }
        DownLoadFileManager.instance.startDown(table)
        // The wait ends on either flag, so a failure stops it as well as success.
        TestServer.idleUntil { done || error != null }

        assertNull(error)
        // The test requires downState 5 once onComplete has fired.
        assertEquals(5, table.downState)
        assertArrayEquals(content, target.readBytes())
        // The cache file must no longer exist after the move to the save path.
        assertFalse(cache.exists())

        // a new download whose answer is chunked (no length) is written whole as well
        val chunked = TestServer.server.addFile("clip2.bin", content)
        // The server answers this file without a content length, so no size is known up front.
        TransferRoutes.answerChunked(TestServer.server, chunked.id)
        val whole = File(app.cacheDir, "download/clip2.bin")
        // done is reset because the listener is shared with the first download; error is still
        // null from that run.
        done = false
        // No saveCachePath, readLength or fileSize is set, so this download starts from nothing.
        DownLoadFileManager.instance.startDown(DownLoadFileTable().apply {
            downId = 8
            downLoadFilePath = TestServer.server.baseUrl() + "media/" + chunked.id
            savePath = whole.path
            listener = table.listener
        })
        TestServer.idleUntil { done || error != null }
        assertNull(error)
        assertArrayEquals(content, whole.readBytes())
    }
}
