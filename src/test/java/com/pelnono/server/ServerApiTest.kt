package com.pelnono.server

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.goudrive.model.params.GouDriveReqParam
import com.pelnono.goudrive.repository.GouDriveApi
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.model.param.RegisterUserParam
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.model.param.UserLoginParam
import com.pelnono.user.repository.UserApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own Retrofit services against the running server replacement. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    private val segment get() = CommonUtils.getAccountSegment()

    private fun registerBody(phone: String, password: String, nick: String): okhttp3.RequestBody {
        UserApi.sendSmsCode(segment, SendSmsCodeParam(phone, 0, 1).getBody()).blockingFirst()
        val code = TestServer.server.smsCodeFor(phone)
        return RegisterUserParam(phone, password, nick, null, "", code, DeviceInfo(), "app", "secret").getBody()
    }

    private fun register(phone: String, password: String, nick: String): UserWholeInfoEntity {
        val result = UserApi.registerUser(segment, registerBody(phone, password, nick)).blockingFirst()
        assertEquals(result.message, 200, result.code)
        return result.data
    }

    private fun loginBody(phone: String, password: String) =
        UserLoginParam(phone, 2, password, "app", "secret", 1, 0, DeviceInfo()).getBody()

    @Test
    fun registerThenLoginGivesTheSameUserWithAKey() {
        val registered = register("+86 13800000001", "e10adc3949ba59abbe56e057f20f883e", "Ann")

        val again = UserApi.registerUser(segment, registerBody("+86 13800000001", "x", "Ann2")).blockingFirst()
        assertEquals("This phone number is already registered", again.message)

        val login = UserApi.login(segment, loginBody("+86 13800000001", "e10adc3949ba59abbe56e057f20f883e"))
            .blockingFirst()
        assertEquals(200, login.code)
        assertEquals(registered.userId!!.toLong(), login.data.userId)
        assertEquals("Ann", login.data.nickname)
        assertTrue(login.data.key.length > 8)
    }

    @Test
    fun aWrongPasswordGivesTheServersMessage() {
        register("+86 13800000002", "right-hash", "Bob")
        var failure: String? = null
        UserApi.login(segment, loginBody("+86 13800000002", "wrong-hash"))
            .subscribeBy({ failure = "logged in" }, { failure = it })
        TestServer.idleUntil { failure != null }
        assertEquals("The password is incorrect", failure)
    }

    @Test
    fun queryspaceAfterCreateListsTheRootFolder() {
        val user = register("+86 13800000003", "pw-hash", "Cid")
        val id = user.userId!!.toLong()
        App.instance.getUserInfo.id = id
        App.instance.getUserInfo.key = "Bearer ${user.key}"

        val drive = GouDriveApi.createGouDrive(GouDriveReqParam(id).getBody()).blockingFirst().data
        val master = drive.getMaster()!!
        val space = GouDriveApi.getQuerySpaceBySid(id, master.sid!!).blockingFirst().data
        assertEquals(master.rid, space[0].rid)
        assertTrue(space[0].isDir)
        // a new user's drive starts with only its own folder
        assertEquals(listOf("MYFOLDER"), GouDriveApi.getSubList(id, master.rid!!).blockingFirst().data.map { it.name })

        App.instance.getUserInfo.key = "Bearer stale"
        assertEquals(401, GouDriveApi.getSubList(id, master.rid!!).blockingFirst().code)
    }
}
