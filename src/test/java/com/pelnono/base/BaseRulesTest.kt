/*
 * Each test calls the app's shared helpers directly, with no screen. A hand-built okhttp Request
 * goes through processRequest, ready-made Observables through subscribeBy, and name lists through
 * StringUtil. TestServer.server is touched once before the tests run. deliver runs the loop until
 * a callback has set data or message.
 */
package com.pelnono.base

import org.robolectric.RuntimeEnvironment
import com.pelnono.base.extensions.processRequest
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.HttpResult
import com.pelnono.base.utils.StringUtil
import com.pelnono.server.TestServer
import io.reactivex.Observable
import java.net.ConnectException
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules every server call rests on: how a request is pointed at its service (processRequest),
 * how an answer is handed on (subscribeBy), and how a duplicate file or folder name is renamed.
 */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun processRequestRewritesTheUrlFromTheHeaders() {
        val request = Request.Builder()
            .url("http://drive.example:7008/api/resources/sublist?id=1")
            .header("segment", "v2").header("host", "127.0.0.1").header("port", "9000").header("platform", "Moments")
            .build().processRequest()
        assertEquals("http://127.0.0.1:9000/v2/resources/sublist?id=1", request.url().toString())
        assertEquals("Moments", request.header("Platform"))
        // processRequest also adds an x-api-version header, checked here against 1.0.1.
        assertEquals("1.0.1", request.header("x-api-version"))

        // Without the headers the URL stays and the platform is the app's own.
        val plain = Request.Builder().url("http://127.0.0.1:8090/user/Users/x").build().processRequest()
        assertEquals("http://127.0.0.1:8090/user/Users/x", plain.url().toString())
        assertEquals(App.instance.getPlatform(), plain.header("Platform"))
    }

    private class Outcome {
        var data: String? = null
        var message: String? = null
        var code: Int? = null
    }

    /**
     * The three lambdas record the data, message and code callbacks. idleUntil waits up to 5000 ms
     * for data or message, so an answer reaching neither returns an empty Outcome.
     */
    private fun deliver(answer: Observable<HttpResult<String>>): Outcome {
        val outcome = Outcome()
        answer.subscribeBy({ outcome.data = it }, { outcome.message = it }, { outcome.code = it })
        TestServer.idleUntil(5000) { outcome.data != null || outcome.message != null }
        return outcome
    }

    @Test
    fun subscribeByHandsOnDataOrTheServersMessage() {
        assertEquals("payload", deliver(Observable.just(HttpResult(204, true, "", "payload", 0))).data)

        // A refused answer passes the server's message and its 500 code to the error callbacks and
        // never calls the data callback.
        val refused = deliver(Observable.just(HttpResult(500, false, "quota exceeded", "", 0)))
        assertEquals("quota exceeded", refused.message)
        assertEquals(500, refused.code)
        assertNull(refused.data)

        val app = RuntimeEnvironment.getApplication()
        // A connection failure carries no server message, so the app's own network error string is
        // delivered.
        assertEquals(app.getString(R.string.error_net_hint), deliver(Observable.error(ConnectException())).message)
    }

    @Test
    fun duplicateNamesGetTheNextNumber() {
        // "a(1).txt" is taken, so "a.txt" gets (2). "b.txt" is free and comes back unchanged.
        // Folder names get the number with no extension.
        val taken = listOf("a.txt", "a(1).txt", "new", "new(1)")
        assertEquals("a(2).txt", StringUtil.getReleaseFileName(taken, "a.txt", 1))
        assertEquals("b.txt", StringUtil.getReleaseFileName(taken, "b.txt", 1))
        assertEquals("new(2)", StringUtil.getReleaseFolderName(taken, "new", 1))
    }
}
