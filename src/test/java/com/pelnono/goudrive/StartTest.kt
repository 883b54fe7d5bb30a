/*
 * Checks where the launcher screen leads under Robolectric. Without a stored session it ends on
 * the check-user screen. With a session saved by Start.storeSession it reaches the home screen,
 * whose loading gets the test server to create the user's drive.
 */
package com.pelnono.goudrive

import com.pelnono.Screens
import com.pelnono.base.App
import com.pelnono.server.TestServer
import com.pelnono.user.ui.CheckUserActivity
import com.pelnono.user.ui.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { TestServer.server }
    }

    @Test
    fun launcherWithoutSessionShowsCheckUser() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is GouDriveApp)
        assertNotNull(App.instance.httpManager.retrofit)
        assertNotNull(App.instance.gson)
        // Before any login, the stored user info carries the key "0" rather than a bearer token.
        assertEquals("0", App.instance.getUserInfo.key)
        assertTrue(Screens.launch(LoadingActivity::class.java) is CheckUserActivity)
    }

    @Test
    fun launcherWithSessionShowsHomeWithRootFolder() {
        val userId = Start.storeSession("+86 13800000001")
        val home = Screens.launch(LoadingActivity::class.java)
        assertTrue(home is GouDriveHomeActivity)
        // The drive exists on the server only after the home screen's requests have run, so the
        // looper is idled until it appears.
        TestServer.idleUntil { TestServer.server.drive(userId) != null }
        assertNotNull(TestServer.server.drive(userId))
    }
}
