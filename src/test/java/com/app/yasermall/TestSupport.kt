package com.app.yasermall

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

    /** Runs the main looper for a moment of its clock. */
    fun idle(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Lets the main looper and the app's background work (network, loading) run for a while. */
    fun settle(steps: Int = 40) = repeat(steps) { idle(100); Thread.sleep(25) }

    /** Taps the view after the second in which the app refuses a new tap, then settles. */
    fun tap(view: View): Boolean {
        Thread.sleep(1100)
        val clicked = view.performClick()
        settle()
        return clicked
    }

    /** The texts of the visible text views under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [get] gives a value, for ten seconds at most. */
    fun <T : Any> until(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            idle()
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}

/** Waits until the resource has left LOADING. */
fun <T> LiveData<Resource<T>>.await(): Resource<T> {
    var result: Resource<T>? = null
    observeForever { if (it != null && it.status != Status.LOADING) result = it }
    return TestSupport.until { result }
}
