package com.pelnono.audit

import android.graphics.Bitmap
import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.event.UpdateAuditResultEvent
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.server.TestServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.concurrent.thread

/**
 * A verdict that the audit queue reaches after the uploaded file was added to the drive is
 * reported by the queue once, and posted to the lists (a verdict reached before is reported where
 * the file is added: DetectAuditJobTest).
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

    private val posted = ArrayList<UpdateAuditResultEvent>()

    @Subscribe
    fun onVerdict(event: UpdateAuditResultEvent) {
        posted.add(event)
    }

    @Test
    fun aVerdictAfterTheFileWasAddedIsReportedOnceAndPosted() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "late.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        EventBus.getDefault().register(this)
        AuditQueueManager.instance.exitOperate()
        AuditQueueManager.instance.addAuditTask(IllegalTable().apply {
            md5 = "late1"
            localPath = file.path
            httpPath = "media/late1"
            mimeType = 2
        })
        // the audit's result waits for the main thread; meanwhile the file is added to the drive
        thread {
            while (IllegalDb.instance().illegalDao().queryByMD5("late1") == null) Thread.sleep(5)
            AuditQueueManager.instance.getAuditResultAfterAddRes("late1")
        }.join()
        TestServer.idleUntil { posted.isNotEmpty() }
        TestServer.idleUntil(300) { false }
        EventBus.getDefault().unregister(this)
        assertEquals(listOf("late1" to "10000"), posted.map { it.md5 to it.auditResult })
        val report = TestServer.server.audits["late1"]!!
        assertEquals(listOf("10000", 1, 0), listOf(report.level, report.supplied, report.applied))
        assertEquals(file.length(), report.size)
    }

    @Test
    fun aFileThatWasNeverAuditedIsAddedWithoutAVerdict() {
        var result: String? = null
        thread { result = AuditQueueManager.instance.getAuditResultBeforeAddRes("never-audited", "media/never-audited") }.join()
        assertEquals("-1", result)
    }
}
