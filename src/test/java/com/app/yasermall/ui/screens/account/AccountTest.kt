/*
 * Checks account flows against the test server through the real repositories, helpers and
 * services: editing and reading back basic info, registering a new push token, moving the push
 * topic when the language changes, and a customer call after logout. Each test logs in through
 * TestSupport first, so the repositories send that customer's session. Most results are read with
 * await() on the repository calls. Push registration and the language change finish in the
 * background, so those tests poll with until(). The push and topic tests use their own phone
 * numbers, so their state on the server belongs to a customer no other test logs in as.
 */
package com.app.yasermall.ui.screens.account

import android.app.job.JobScheduler
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.app.yasermall.TestSupport
import com.app.yasermall.TestSupport.until
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentHomeBinding
import com.app.yasermall.pushnotification.PushNotificationHelper
import com.app.yasermall.pushnotification.SendPushTokenToServerService
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.basicInfo.data.BasicInfoRepository
import com.app.yasermall.ui.screens.homeScreen.data.HomeHelper
import com.app.yasermall.ui.screens.homeScreen.data.HomeRepository
import com.app.yasermall.ui.screens.homeScreen.data.HomeViewModel
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeCallback
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeResponse
import com.app.yasermall.ui.screens.login.data.LoginRepository
import com.app.yasermall.ui.screens.login.data.model.LoginRequest
import com.app.yasermall.ui.screens.login.data.model.VerifyRequest
import com.app.yasermall.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /** A fresh customer, so the seeded one keeps its details; a taken email is refused with the server's text. */
    @Test
    fun editedBasicInfoIsReadBackAndTakenEmailRefused() {
        TestSupport.login("0791000101")
        val repository = BasicInfoRepository()
        // The edited fields are set on the object the server returned, so every other field is
        // sent back unchanged; data!! fails the test at once if the read gave no body.
        val info = repository.getMyAccount().await().data!!
        info.firstname = "Lina"
        info.email = "lina@example.com"
        info.dateOfBirth = "1995-03-04"
        assertEquals(Status.SUCCESS, repository.editMyAccount(info).await().status)
        val read = repository.getMyAccount().await().data!!
        // Comparing one list checks all three fields in a single assertion and shows every
        // mismatch together.
        assertEquals(listOf("Lina", "lina@example.com", "1995-03-04"), listOf(read.firstname, read.email, read.dateOfBirth))

        // The same object is sent again with only the email changed, so the refusal can come only
        // from the email.
        info.email = "sami@example.com"
        val taken = repository.editMyAccount(info).await()
        assertEquals(Status.ERROR, taken.status)
        // The message asserted is the server's own text, passed through the repository's error
        // unchanged.
        assertEquals("This email is already used.", taken.error!!.message)
    }

    /** A new push token is queued for the service, whose work registers it with the server. */
    @Test
    fun newPushTokenIsRegisteredWithTheServer() {
        TestSupport.login(PUSH_PHONE)
        val app = RuntimeEnvironment.getApplication()
        PushNotificationHelper.handleNewToken(app, "push-token-1", PushNotificationHelper.FCM_TYPE)
        // Handling the token only stores it and schedules the work, so the sent flag is still
        // false at this point.
        assertEquals(false, SessionManager.isTokenSendToServer())
        // The job scheduler's shadow must hold a pending job with id 1000, and that job must
        // target the token service.
        val job = shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(1000)
        assertEquals(SendPushTokenToServerService::class.java.name, job.service.className)

        // The shadow scheduler keeps no work item; the service is given the one JobIntentService would pass.
        val work = Intent().putExtra("push_registration_id", SessionManager.getPushNotificationsToken())
            .putExtra("push_registration_type", SessionManager.getPushNotificationType())
        val service = Robolectric.buildService(SendPushTokenToServerService::class.java).create().get()
        // onHandleWork is not public, so reflection makes it callable and runs the service's work
        // directly on the built service.
        SendPushTokenToServerService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, work)
        // The block yields null while the sent flag is false and true once it is set, so the wait
        // ends only after the server call has finished.
        until { SessionManager.isTokenSendToServer()!!.takeIf { it } }
        // The server side is checked as well, so a flag set locally without a real upload would
        // fail here.
        assertEquals("push-token-1", TestSupport.server.pushToken(PUSH_PHONE))
    }

    /** Switching from English moves the push topic to Arabic; the language changes once the server agrees. */
    @Test
    fun languageChangeMovesThePushTopicToTheOtherLanguage() {
        TestSupport.login(TOPIC_PHONE)
        // English is set first, so updatePushTopic has a known language to move away from.
        SessionManager.setSelectedLanguage("en")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment is added without a container and committed with commitNow, so it is
        // attached before HomeHelper uses it as its host.
        val host = BaseFragment().also { activity.supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        var changed: Boolean? = null
        val callback = object : HomeCallback {
            override fun showHomeData(homeResponse: HomeResponse) {}
            override fun logout() {}
            // Only this callback is recorded; changed stays null until HomeHelper reports, which
            // is what until waits on.
            override fun changeLanguage(languageChange: Boolean) {
                changed = languageChange
            }
        }
        // The binding is inflated from the activity but never attached; HomeHelper only needs its
        // views to exist.
        HomeHelper(host, HomeViewModel(HomeRepository()), FragmentHomeBinding.inflate(activity.layoutInflater), callback)
            .updatePushTopic(true)
        assertEquals(true, until { changed })

        // The server hands the stored topic language back at the next login.
        val login = LoginRepository()
        // Requesting a login makes the server issue a code, which the test support reads back
        // instead of a text message.
        login.getLoginAuth(LoginRequest(TOPIC_PHONE)).await()
        val code = TestSupport.server.lastLoginCode(TOPIC_PHONE)
        // The verify response carries the language the server stored for the customer, which must
        // now be the other language.
        assertEquals("ar", login.sendVerifyCode(VerifyRequest(TOPIC_PHONE, code)).await().data!!.lang)
    }

    /** After logout the old token is refused; the authenticator's guest token is refused too, and the call ends. */
    @Test
    fun afterLogoutCustomerCallsEndInAnError() {
        TestSupport.login()
        val token = SessionManager.getAccessToken()
        // Logout has to succeed on the server first, so the later refusal comes from the spent
        // token and not from a failed logout.
        assertEquals(Status.SUCCESS, HomeRepository().logout().await().status)
        val after = BasicInfoRepository().getMyAccount().await()
        assertEquals(Status.ERROR, after.status)
        // The call ends in an error with code 403 instead of retrying forever with the replacement
        // token.
        assertEquals(403, after.code)
        // The session holds a different access token after the refused call, which shows the
        // authenticator stepped in.
        assertNotEquals(token, SessionManager.getAccessToken())
    }

    /**
     * Separate phone numbers keep push and topic data apart from the default customer that the
     * other tests log in as.
     */
    private companion object {
        const val PUSH_PHONE = "0791000102"
        const val TOPIC_PHONE = "0791000103"
    }
}
