/*
 * Checks where SplashActivity sends the user: to login when no access token is stored, and to home
 * when one is. setUp clears the session, so each test starts without a token. splashTarget runs
 * the splash until it starts an activity and also asserts that the splash finished itself.
 */
package com.app.yasermall.ui.screens.launcher

import com.app.yasermall.TestSupport
import com.app.yasermall.ui.HomeGeneralActivity
import com.app.yasermall.ui.screens.login.LoginGeneralActivity
import com.app.yasermall.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun setUp() {
        SessionManager.clearDataLogout()
    }

    @Test
    fun splashOpensLoginWithoutToken() {
        assertEquals(LoginGeneralActivity::class.java.name, splashTarget())
    }

    @Test
    fun splashOpensHomeWithStoredToken() {
        // Only the token is set; no login request is made.
        SessionManager.setAccessToken("stored-token")
        assertEquals(HomeGeneralActivity::class.java.name, splashTarget())
    }

    /** Runs the splash until its animation ends; returns the activity it started, having finished itself. */
    private fun splashTarget(): String {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Robolectric never tells the window it is visible, and Lottie plays only in a visible window.
        ReflectionHelpers.callInstanceMethod<Any>(splash.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        val end = System.currentTimeMillis() + 10_000
        // Checks for a started activity on each pass and returns its class name at once. After ten
        // seconds with none, it fails with an AssertionError.
        while (System.currentTimeMillis() < end) {
            shadowOf(app).nextStartedActivity?.let {
                assertTrue(splash.isFinishing)
                return it.component!!.className
            }
            TestSupport.idle(100)
            Thread.sleep(10)
        }
        throw AssertionError("the splash started nothing")
    }
}
