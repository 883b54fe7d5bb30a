package com.pelnono.goudrive

import com.pelnono.Screens
import com.pelnono.base.App
import com.pelnono.server.TestServer
import com.pelnono.user.ui.LoadingActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (not a test; see README): Robolectric creates GouDriveApp from the manifest, the launcher
 * activity starts against the server replacement, and the screen it leads to is printed and saved as
 * target/start.png. With -Dstart.account=<phone> that account is registered first and its login stored.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    companion object {
        @JvmStatic @BeforeClass fun server() { TestServer.server }

        /** Stores a logged-in session of [phone] (registered on the server replacement) as a login does. */
        fun storeSession(phone: String): Long {
            val server = TestServer.server
            val user = server.userByAccount(phone) ?: server.addUser(phone, "start-password", phone.takeLast(4))
            App.instance.getUserInfo.apply {
                id = user.id
                account = user.account
                nickName = user.nickname
                hgNumber = user.hgNumber
                key = "Bearer " + server.login(user.id)
                App.instance.mmkv.encode("userinfo", this)
            }
            return user.id
        }
    }

    @Test
    fun start() {
        System.getProperty("start.account")?.takeIf { it.isNotBlank() }?.let { storeSession(it) }
        val screen = Screens.launch(LoadingActivity::class.java)
        Screens.follow(2000)
        println("Screen: " + screen.javaClass.name)
        Screens.texts(screen).forEach { println("  " + it) }
        Screens.shoot(screen, File("target/start.png"))
    }
}
