package com.pelnono.server

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * One server replacement per Robolectric sandbox. Read [server] in @BeforeClass, before the app
 * starts: it points the setting "goudrive.server" (from which the app's Config and
 * GouDriveUrlConfig take every host and port) at this sandbox's server.
 */
object TestServer {
    private val started: GouDriveServer by lazy { GouDriveServer.start(0).also { it.context.filters.add(TransferRoutes.GATE) } }

    val server: GouDriveServer
        get() = started.also { System.setProperty("goudrive.server", it.address()) }

    /** Runs the main looper until [done] holds (the app's calls answer on the main thread). */
    fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
