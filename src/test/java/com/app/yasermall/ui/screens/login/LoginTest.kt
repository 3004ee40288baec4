package com.app.yasermall.ui.screens.login

import android.app.Dialog
import android.graphics.Typeface
import android.text.style.TypefaceSpan
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.TestSupport.until
import com.app.yasermall.await
import com.app.yasermall.ui.HomeGeneralActivity
import com.app.yasermall.ui.screens.basicInfo.data.BasicInfoRepository
import com.app.yasermall.ui.screens.login.verify.VerifyFragment
import com.app.yasermall.ui.screens.login.verify.VerifyGeneralActivity
import com.app.yasermall.utils.AppSpannableStringBuilder
import com.app.yasermall.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.useServer()
        SessionManager.clearDataLogout()
    }

    /** Phone on the login screen, then the texted code in the four boxes: token stored, home opened. */
    @Test
    fun phoneThenCodeLogsInAndOpensHome() {
        typeCode(openVerifyScreen(), TestSupport.server.lastLoginCode(TestSupport.PHONE))

        assertEquals(HomeGeneralActivity::class.java.name, until { shadowOf(app).nextStartedActivity }.component!!.className)
        assertEquals(TestSupport.PHONE, BasicInfoRepository().getMyAccount().await().data!!.telephone)
    }

    @Test
    fun wrongCodeShowsTheIncorrectCodeDialogAndStoresNoToken() {
        val verify = openVerifyScreen()
        typeCode(verify, "%04d".format((TestSupport.server.lastLoginCode(TestSupport.PHONE).toInt() + 1) % 10000))

        val dialog = until { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(app.getString(R.string.incorrect_code_label), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("", SessionManager.getAccessToken())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * A digit typed into the last box while the first is empty moves to the first box; no code is
     * sent until the fourth digit is typed, and then only the right one: home opens, no wrong-code dialog.
     */
    @Test
    fun digitMovedToAnEmptyBoxSendsNoCodeBeforeTheLastDigit() {
        val verify = openVerifyScreen()
        val code = TestSupport.server.lastLoginCode(TestSupport.PHONE)
        val boxes = (verify.supportFragmentManager.fragments.single() as VerifyFragment).digitsViews
        (0..2).forEach { boxes[it].setText(code[it].toString()) }
        boxes[0].setText("")
        boxes[3].setText(code[0].toString())
        TestSupport.settle()
        boxes[3].setText(code[3].toString())

        assertEquals(HomeGeneralActivity::class.java.name, until { shadowOf(app).nextStartedActivity }.component!!.className)
        TestSupport.settle()
        assertEquals(emptyList<Dialog>(), ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>())
    }

    /** A refused number reveals the help line, its link styled in place. */
    @Test
    fun refusedNumberShowsTheHelpLine() {
        val login = Robolectric.buildActivity(LoginGeneralActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.mobileET).setText("123")
        Thread.sleep(1000)
        login.findViewById<TextView>(R.id.login).performClick()
        val help = until { login.findViewById<TextView>(R.id.contactUsTv).takeIf { it.isShown } }
        assertEquals(app.getString(R.string.having_trouble_logging_in_contact_us), help.text.toString())
        // the builder's applyFont puts the typeface itself on the words, not only its style
        val contactUs = app.getString(R.string.contact_us)
        val font = AppSpannableStringBuilder(help.text).applyFont(contactUs, Typeface.MONOSPACE).build()
        assertEquals(Typeface.MONOSPACE, font.getSpans(0, font.length, TypefaceSpan::class.java).single().typeface)
    }

    private fun openVerifyScreen(): VerifyGeneralActivity {
        val login = Robolectric.buildActivity(LoginGeneralActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.mobileET).setText(TestSupport.PHONE)
        Thread.sleep(1000) // the app refuses a tap within a second of the last one (another test's)
        login.findViewById<TextView>(R.id.login).performClick()
        val intent = until { shadowOf(app).nextStartedActivity }
        assertEquals(VerifyGeneralActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VerifyGeneralActivity::class.java, intent).setup().get()
    }

    private fun typeCode(activity: VerifyGeneralActivity, code: String) {
        val boxes = (activity.supportFragmentManager.fragments.single() as VerifyFragment).digitsViews
        code.forEachIndexed { i, digit -> boxes[i].setText(digit.toString()) }
    }
}
