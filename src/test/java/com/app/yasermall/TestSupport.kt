package com.app.yasermall

import android.os.Looper
import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.stubserver.StubServer
import com.app.yasermall.ui.screens.cartscreen.data.CartsRepository
import com.app.yasermall.ui.screens.login.data.LoginRepository
import com.app.yasermall.ui.screens.login.data.model.LoginRequest
import com.app.yasermall.ui.screens.login.data.model.VerifyRequest
import com.app.yasermall.utils.SessionManager
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One stand-in back end for the whole test run, and the app's settings pointed at it. */
object TestSupport {
    const val PHONE = "0790000000"

    val server: StubServer by lazy { StubServer.start(0) }

    fun useServer() {
        SessionManager.setApiBaseUrl(server.baseUrl())
        SessionManager.setGeocodingUrl(server.baseUrl())
    }

    /** Logs the seeded customer in through the app's own login repository. */
    fun login(phone: String = PHONE) {
        useServer()
        val repository = LoginRepository()
        assertEquals(Status.SUCCESS, repository.getLoginAuth(LoginRequest(phone)).await().status)
        val verified = repository.sendVerifyCode(VerifyRequest(phone, server.lastLoginCode(phone))).await()
        SessionManager.setAccessToken(verified.data!!.token!!)
    }

    /** Empties the logged-in customer's cart through the app's cart repository. */
    fun emptyCart() {
        val carts = CartsRepository()
        carts.getViewCart().await().data!!.products!!.forEach { assertEquals(Status.SUCCESS, carts.deleteProductFromCart(it.key!!).await().status) }
    }

    /** Runs the main looper until the resource has left LOADING. */
    fun idle(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}

fun <T> LiveData<Resource<T>>.await(): Resource<T> {
    var result: Resource<T>? = null
    observeForever { if (it != null && it.status != Status.LOADING) result = it }
    val end = System.currentTimeMillis() + 10_000
    while (result == null && System.currentTimeMillis() < end) {
        TestSupport.idle()
        Thread.sleep(10)
    }
    return result ?: throw AssertionError("no answer")
}
