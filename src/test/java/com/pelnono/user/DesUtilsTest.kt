package com.pelnono.user

import com.pelnono.server.TestServer
import com.pelnono.user.utils.DesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * DesUtils, which share passwords and security passwords go through: what one key encrypts the same
 * key decrypts, as upper-case hex, and another key does not give the text back.
 */
@RunWith(RobolectricTestRunner::class)
class DesUtilsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun roundTripWithTheSameKey() {
        val des = DesUtils.getInstance()
        val secret = des.encryptForDes("8R3k", "CHANGEME")
        assertTrue(secret.matches(Regex("[0-9A-F]{16}")))
        assertEquals("8R3k", des.descryptForDes(secret, "CHANGEME"))
        assertEquals("共享密码", des.descryptForDes(des.encryptForDes("共享密码", DesUtils.DES_KEY), DesUtils.DES_KEY))
    }

    @Test
    fun anotherKeyDoesNotDecrypt() {
        val des = DesUtils.instance
        val secret = des.encryptForDes("8R3k", "CHANGEME")
        val other = try {
            des.descryptForDes(secret, "YOUR_KEY")
        } catch (e: javax.crypto.BadPaddingException) {
            null
        }
        assertNotEquals("8R3k", other)
    }
}
