/*
 * Checks the app's network layer against the HTTP server from AppTestSupport and against local
 * servers started inside the tests. The first two tests go through LaunchActivity, whose start-up
 * renews a stored token, and read the outcome from the started activities and from LoginService.
 * The others call Post directly through request and expect a typed exception for each failure:
 * ResponseException for a non-200 body code, ServerResponseException for HTTP 5xx, and
 * SecureException for a sign that does not match. A test that points the app elsewhere restores
 * NetworkConfig.baseUrl in finally, because later tests share that value.
 */
package com.obsato.aitour

import com.obsato.aitour.activity.LaunchActivity
import com.obsato.aitour.entity.EmptyBody
import com.obsato.home.HomePageActivity
import com.obsato.network.NetworkConfig
import com.obsato.network.Post
import com.obsato.network.exception.ResponseException
import com.obsato.network.exception.SecureException
import com.obsato.network.exception.ServerResponseException
import com.obsato.network.utils.SslDefaults
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import login.LoginService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** The network layer against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTestSupport.server
        }
    }

    @Test
    fun loggedInStartRenewsTheTokenAndGoesOn() {
        AppTestSupport.storeToken(AppTestSupport.serverLogin("13800000101"))
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent queued, so the assertion below can still take
        // it with nextStartedActivity.
        AppTestSupport.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomePageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(LoginService.isLoggedIn())
    }

    @Test
    fun unknownTokenRunsTheExpiredLogoutOnce() {
        AppTestSupport.storeToken("no-such-token")
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val app = shadowOf(activity.application)
        AppTestSupport.waitUntil { app.peekNextStartedActivity() != null }
        // Once the first start has been seen, settle lets remaining work finish, so the null check
        // below can show that no second expired-logout start was queued.
        AppTestSupport.settle()
        val home = app.nextStartedActivity
        assertEquals(HomePageActivity::class.java.name, home.component?.className)
        assertTrue(home.getBooleanExtra("tokenExpired", false))
        assertEquals(null, app.nextStartedActivity)
        assertTrue(!LoginService.isLoggedIn())

        // A renewal answered with HTTP status 401 ends in the same expired logout.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        refusing.createContext("/") { it.sendResponseHeaders(401, -1); it.close() }
        refusing.start()
        val host = NetworkConfig.baseUrl
        try {
            // Pointing the app at this server makes the launch's token renewal receive HTTP 401.
            NetworkConfig.baseUrl = "http://127.0.0.1:${refusing.address.port}/"
            AppTestSupport.storeToken("refused-token")
            Robolectric.buildActivity(LaunchActivity::class.java).setup()
            AppTestSupport.waitUntil { app.peekNextStartedActivity() != null }
            assertTrue(app.nextStartedActivity.getBooleanExtra("tokenExpired", false))
        } finally {
            NetworkConfig.baseUrl = host
            refusing.stop(0)
        }
    }

    /**
     * coroutineScope inside runBlocking makes an exception from await come out of request itself,
     * so the try and catch blocks below see the typed exception.
     */
    private fun <T> request(block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T = runBlocking { coroutineScope { block() } }

    @Test
    fun entityRequestsConvertAndErrorsComeOutTyped() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val token = AppTestSupport.serverLogin("13800000102")
        AppTestSupport.storeToken(token)
        val renewed = request { Post<EmptyBody>("api/hotel/user/auth/renew").await() }
        assertEquals(200, renewed.code)
        try {
            // The mobile "12" is expected to be answered with a non-200 body code and a message,
            // both of which are carried by the exception.
            request { Post<EmptyBody>("api/hotel/user/auth/sendCode") { param("mobile", "12"); param("smsType", "LOGIN") }.await() }
            fail("a non-200 body code must raise ResponseException")
        } catch (e: ResponseException) {
            assertTrue(e.code != 200 && !e.message.isNullOrEmpty())
        }
    }

    @Test
    fun serverErrorsAndBadSignsAreRefused() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        // The shared TLS defaults check server chains against the platform's CAs.
        assertTrue(SslDefaults.trustManager.acceptedIssuers.isNotEmpty())
        val odd = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        odd.createContext("/broken") { it.sendResponseHeaders(500, -1); it.close() }
        odd.createContext("/forged") {
            // "/broken" sends no body; "/forged" sends a well-formed success body with a sign
            // header that is not that body's MD5.
            val body = """{"code":200,"message":"ok","data":null}""".toByteArray()
            it.responseHeaders.add("sign", "0123456789abcdef0123456789abcdef")
            it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.write(body); it.close()
        }
        odd.start()
        try {
            val base = "http://127.0.0.1:${odd.address.port}/"
            try {
                // Catching only the expected type is the pass condition: the AssertionError from
                // fail and any other exception type escape and fail the test.
                request { Post<EmptyBody>(base + "broken").await() }
                fail("HTTP 5xx must raise ServerResponseException")
            } catch (e: ServerResponseException) {
            }
            try {
                request { Post<EmptyBody>(base + "forged").await() }
                fail("a sign that is not the body's MD5 must raise SecureException")
            } catch (e: SecureException) {
            }
        } finally {
            odd.stop(0)
        }
    }
}
