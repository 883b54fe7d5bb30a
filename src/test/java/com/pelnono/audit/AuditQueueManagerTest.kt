package com.pelnono.audit

import android.graphics.Bitmap
import org.robolectric.RuntimeEnvironment
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.hugou.ndk.AuditModule
import com.pelnono.hugou.ndk.ShadowAuditModule
import com.pelnono.server.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The audit queue audits each file on the device, stores the verdict, and sends a doubtful one
 * ("0" or "2") to the audit service for review (apply) while any other verdict is only reported
 * (supply).
 */
@RunWith(RobolectricTestRunner::class)
class AuditQueueManagerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }

    @After
    fun reset() {
        ShadowAuditModule.imageResult = AuditModule.CONTENT_NOMAL
    }

    private fun audit(md5: String, verdict: Int): IllegalTable {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "$md5.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ShadowAuditModule.imageResult = verdict
        val table = IllegalTable().apply {
            this.md5 = md5
            localPath = file.path
            httpPath = "media/$md5"
            mimeType = 2
        }
        AuditQueueManager.instance.addAuditTask(table)
        return table
    }

    private fun stored(md5: String): IllegalTable? {
        var row: IllegalTable? = null
        val t = Thread { row = IllegalDb.instance().illegalDao().queryByMD5(md5) }
        t.start()
        t.join()
        return row
    }

    @Test
    fun doubtfulGoesToReviewOthersAreReported() {
        audit("doubtful1", AuditModule.CONTENT_DOUBTFUL)
        TestServer.idleUntil { TestServer.server.audits["doubtful1"]?.applied == 1 }
        val review = TestServer.server.audits["doubtful1"]!!
        assertEquals("review", review.level)
        assertEquals("media/doubtful1", review.location)
        assertEquals(0, review.supplied)
        TestServer.idleUntil { stored("doubtful1")?.isFinish == true }
        assertEquals("2", stored("doubtful1")!!.auditResult)

        audit("normal1", AuditModule.CONTENT_NOMAL)
        TestServer.idleUntil { TestServer.server.audits["normal1"]?.supplied == 1 }
        val report = TestServer.server.audits["normal1"]!!
        assertEquals("1", report.level)
        assertEquals(0, report.applied)
        assertEquals(File(stored("normal1")!!.localPath!!).length(), report.size)
    }
}
