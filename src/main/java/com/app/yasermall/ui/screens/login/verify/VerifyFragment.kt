/*
 * Runs the screen where a user enters a four-digit SMS code for the phone number passed in its
 * arguments, then submits it and offers a resend with a growing cooldown. onViewCreated reads the
 * number, builds LoginHelper and VerifyHelper over one shared LoginViewModel with this fragment as
 * their LoginAction listener, wires the digit fields and starts the first countdown. Each digit
 * field's TextWatcher spreads typed or pasted digits over the empty fields, moves focus, and calls
 * handleTextChanged, which sends the code once every field is filled. The LoginAction callbacks
 * hide the progress overlay, then store the token and open the home screen, show an incorrect-code
 * dialog, restart the countdown, or show a snackbar.
 */
package com.app.yasermall.ui.screens.login.verify

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentVerifyBinding
import com.app.yasermall.databinding.LayoutAuthVerifDigitBinding
import com.app.yasermall.ui.HomeGeneralActivity
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.login.data.LoginHelper
import com.app.yasermall.ui.screens.login.data.LoginViewModel
import com.app.yasermall.ui.screens.login.data.VerifyHelper
import com.app.yasermall.ui.screens.login.data.listeners.LoginAction
import com.app.yasermall.ui.screens.login.data.model.LoginResponse
import com.app.yasermall.ui.screens.login.ui.login.LoginViewModelFactory
import com.app.yasermall.utils.Constants
import com.app.yasermall.utils.SessionManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils
import java.util.Locale
import java.util.concurrent.TimeUnit

class VerifyFragment : BaseFragment(), LoginAction{
    companion object{
        const val TAG = "VerifyFragment"
        const val TELPHONE_PARAM= "telephone"

        /**
         * Stores the number under TELPHONE_PARAM; handleExtra reads it with !!, so the fragment
         * must be built here or given that key some other way.
         */
        fun newInstance(telephone: String): VerifyFragment{
            val verifyFragment = VerifyFragment()
            val bundle = Bundle()
            bundle.putString(TELPHONE_PARAM, telephone)
            verifyFragment.arguments = bundle
            return verifyFragment
        }
    }

    private lateinit var loginViewModel: LoginViewModel
    private lateinit var loginHelper: LoginHelper
    private lateinit var verifyHelper: VerifyHelper
    private var binding: FragmentVerifyBinding?=null
    private var timer: CountDownTimer?=null
    private var telephone: String = ""
    /**
     * 1-based position in RESEND_TIMES of the cooldown in use; it starts at 1 because initViews
     * starts with RESEND_TIMES[0].
     */
    private var resendCounter: Int = 1
    /**
     * Cooldowns in seconds before resend shows again: 60, 300, 900 and 86400; once the last one is
     * reached it is reused.
     */
    private val RESEND_TIMES = longArrayOf(60L, 60L*5 , 60L*15, 60L*60*24)
    private var  isPhoneNumberValidation= false
    /**
     * Nesting level of afterTextChanged calls: setText on another digit field runs that field's
     * watcher synchronously, so the level is above 0 inside a distribution and only the outermost
     * call submits the code.
     */
    private var distributionDepth = 0

    /**
     * Filled in the order addTextChangeListenerToDigitLayout is called, so index order is digit
     * order; digitLineViews is parallel and shares its indexes.
     */
    val digitsViews = ArrayList<EditText>(Constants.AUTH_VERIFICATION_CODE_LENGTH)
    val digitLineViews = ArrayList<View>(Constants.AUTH_VERIFICATION_CODE_LENGTH)



    private fun handleExtra() {
        arguments?.let {
            // Throws if the argument bundle has no telephone value.
            telephone = it.getString(TELPHONE_PARAM)!!
            isPhoneNumberValidation=LoginHelper.isValidPhoneNumber(telephone)!=null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerifyBinding.inflate(inflater, container, false)
        return binding!!.container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initViews, which shows telephone and may trigger verification.
        handleExtra()
        initField()
        setupToolbar()
        initViews()
    }

    override fun onDestroyView() {
        // Cancels the countdown so its ticks stop writing to the timer view once the view is gone.
        stopTimer()
        super.onDestroyView()
    }

    private fun initField() {
        loginViewModel = getViewModel(LoginViewModel::class.java, LoginViewModelFactory())
        loginHelper = LoginHelper(this, loginViewModel, this)
        verifyHelper = VerifyHelper(this, loginViewModel, this)
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(requireContext(), binding!!.customToolbar.toolbar, R.drawable.ic_back, false, true)
        binding!!.customToolbar.titleTV.text = getString(R.string.verify_your_mobile_number_lable)
        binding!!.customToolbar.lineLayout.root.visibility=View.GONE
    }

    /**
     * Only one countdown runs, since any earlier one is cancelled first; for 60 seconds it ticks
     * every 1000 ms from 60000 ms, then hides the timer and reveals resend.
     */
    private fun startTimer(secondsToCount: Long) {
        stopTimer()
        showHideTimer(true)
        timer = object : CountDownTimer(secondsToCount * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val timerStr = formatTimeAsString(millisUntilFinished)
                binding!!.timerTV.text = timerStr
            }

            override fun onFinish() {
                showHideTimer(false)
                showHideResend(true)
            }
        }.apply {
            start()
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    private fun showHideTimer(show: Boolean) {
        binding!!.timerTV.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showHideResend(show: Boolean) {
        binding!!.resendTV.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Splits off hours, then minutes, then seconds; 3,725,000 ms gives h=1, m=2, s=5 and
     * "01:02:05", while 59,000 ms gives "00:59". Locale.ENGLISH keeps ASCII digits.
     */
    private fun formatTimeAsString(millisUntilFinished: Long): String {

        val h = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        var remaining = millisUntilFinished - TimeUnit.HOURS.toMillis(h)
        val m = TimeUnit.MILLISECONDS.toMinutes(remaining)
        remaining = remaining - TimeUnit.MINUTES.toMillis(m)
        val s = TimeUnit.MILLISECONDS.toSeconds(remaining)

        if (h >0){
            return String.format(Locale.ENGLISH,"%02d:%02d:%02d", h, m, s)
        }else{
            return String.format(Locale.ENGLISH,"%02d:%02d", m, s)
        }
    }

    /**
     * Resend reuses the login request; its result arrives in onLoginSuccessfully or onLoginFailed,
     * which hide the progress overlay again.
     */
    private fun handleResendClick() {
        if(!isConnected()){
            return
        }
        showHideDialog(true)
        loginHelper.login(telephone)
    }

    private fun showHideDialog(showDialog: Boolean) {
        binding!!.progressDialog.root.visibility = if (showDialog) View.VISIBLE else View.GONE
    }

    /**
     * Returns "" as soon as any field is empty, so only a complete code is non-empty; fields 1, 2,
     * empty, 4 give "".
     */
    private fun getVerificationCode(): String {
        val codeBuilder = StringBuilder()
        digitsViews.forEach { digitCodeET ->
            if (TextUtils.isEmpty(digitCodeET.text)) {
                return ""
            }
            codeBuilder.append(digitCodeET.text)
        }
        return codeBuilder.toString()
    }

    /**
     * Delete pressed in an empty field greys that field's line, moves focus to the previous field
     * with the cursor at its end and highlights its line. The listener returns false, so the key
     * event is not consumed.
     */
    private fun handleBackFromKeyboard(digitCodeET: EditText) {
        digitCodeET.setOnKeyListener { _, keyCode, event ->
            if (TextUtils.isEmpty(digitCodeET.text)
                && keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
            ) {
                val currentFieldIndex = digitsViews.indexOf(digitCodeET)
                digitLineViews[currentFieldIndex].setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.auth_line_color))
                if (currentFieldIndex - 1 >= 0) {
                    digitsViews[currentFieldIndex - 1].apply {
                        requestFocus()
                        setSelection(text?.length?:0)
                    }
                    digitLineViews[currentFieldIndex - 1].setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.main_color))
                }
            }
            false
        }
    }

    private fun clearCodeLayout() {
            digitsViews.forEach { digitCodeET ->
                digitCodeET.setText("")
            }
    }

    private fun initViews() {
        binding!!.mobileTV.text = telephone

        // Finishes the host activity so the number can be entered again.
        binding!!.changeMobileNumberTV.setOnClickListener {
            activity?.finish()
        }

        binding!!.resendTV.setOnClickListener {
            handleResendClick()
        }

        // The order of these four calls fixes the index order of digitsViews and digitLineViews.
        addTextChangeListenerToDigitLayout(binding!!.firstDigitLayout)
        addTextChangeListenerToDigitLayout(binding!!.secondDigitLayout)
        addTextChangeListenerToDigitLayout(binding!!.thirdDigitLayout)
        addTextChangeListenerToDigitLayout(binding!!.forthDigitLayout)

        // The last field shows a Done action on the keyboard.
        binding!!.forthDigitLayout.digitCodeET.imeOptions=EditorInfo.IME_ACTION_DONE

        startTimer(RESEND_TIMES[0])

        binding!!.firstDigitLayout.digitCodeET.requestFocus()
        binding!!.firstDigitLayout.digitLineView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.main_color))
        Utils.showKeyboard(binding!!.firstDigitLayout.digitCodeET)


    }

    private fun addTextChangeListenerToDigitLayout(binding: LayoutAuthVerifDigitBinding) {
        val digitCodeET = binding.digitCodeET
        digitsViews.add(digitCodeET)
        digitLineViews.add(binding.digitLineView)
        handleBackFromKeyboard(digitCodeET)

        digitCodeET.addTextChangedListener(object : TextWatcher {

            // Set around this watcher's own setText calls so the change they cause is ignored.
            var selfChange = false
            var oldValue = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // The text before each edit, used to separate the newly typed part from what the
                // field already held.
                oldValue = s?.toString() ?: ""
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                if(selfChange) return

                var strValue = s?.toString()?.trim { it <= ' ' }?.uppercase(Locale.ENGLISH) ?: ""
                // After trimming nothing is left, so the field is rewritten to empty;
                // handleTextChanged then finds an incomplete code and does nothing.
                if (strValue.isEmpty()) {
                    selfChange = true
                    digitCodeET.setText(strValue)
                    selfChange = false
                    handleTextChanged(strValue)
                    return
                }

                // hold the value before modify
                var oldStrList = oldValue
                // keep only the newly typed part when the old value is its prefix
                val oldLen = oldStrList.length
                // A field holding "3" that receives "7" reads "37"; "3" is a prefix of a different
                // length, so only "7" is distributed. Pasting "1234" into an empty field keeps all
                // four.
                if (oldLen > 0 && oldLen != strValue.length && strValue.startsWith(oldValue)) {
                    strValue = strValue.substring(oldLen)
                }
                // distribute each typed digit over the following empty fields
                var index = 0
                // Raised before distributing so nested watcher calls fired by setText below see a
                // level above 0.
                distributionDepth++
                strValue.toCharArray().forEach { newChar ->
                    val currentValue = newChar.toString()
                    // Any character other than an ASCII digit is dropped.
                    if (currentValue.matches("[0-9]".toRegex())) {
                        // index carries over between digits, so each digit searches the fields
                        // after the one the previous digit visited.
                        digitsViews.forEachIndexed { digitIndex, digitView ->
                            if (index > digitIndex) {
                                // skip the fields already passed
                                return@forEachIndexed
                            }
                            index++
                            // find if the edit text is empty and fill it with this new one
                            if (TextUtils.isEmpty(digitView.text)) {
                                // Placing the digit runs that field's own watcher as a nested
                                // call; return@forEach then moves on to the next typed character.
                                digitView.setText(currentValue)
                                digitLineViews[digitIndex].setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.main_color))
                                return@forEach
                            }
                            // The first digit stays in the edited field when it started empty:
                            // pasting "1234" into field 0 keeps "1" there and sets "2", "3" and
                            // "4" in fields 1 to 3. When the field already held a digit, the new
                            // one spills into the next empty field instead.
                            if (digitView == digitCodeET && oldStrList.isEmpty()) {
                                oldStrList = currentValue
                                return@forEach
                            }
                        }
                    }
                }
                distributionDepth--
                // fix the updated text so that it matches the current change
                if (oldStrList != s!!.toString()) {
                    selfChange = true
                    digitCodeET.setText(oldStrList)
                    selfChange = false
                }
                // select the next empty field to start to write casually
                for (fieldIndex in digitsViews.indices) {
                    val nextDigitET = digitsViews[fieldIndex]
                    if (TextUtils.isEmpty(nextDigitET.text)) {
                        nextDigitET.requestFocus()
                        digitLineViews[fieldIndex].setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.main_color))
                        break
                    }
                }

                // Only the outermost call submits, so a paste filling four fields sends one
                // request, not four.
                if (distributionDepth == 0) {
                    handleTextChanged(oldStrList)
                }
            }
        })
    }

    /**
     * Ignores newText and rereads all fields; shows the progress overlay, hides the keyboard and
     * verifies only when the code is complete.
     */
    fun handleTextChanged(newText: String) {

        val verificationCode = getVerificationCode()
        if (!TextUtils.isEmpty(verificationCode)) {
            binding!!.progressDialog.root.visibility = View.VISIBLE
            Utils.hideKeyboard(mContext)
            verifyHelper.verifyCode(telephone, verificationCode)
        }
    }

    /**
     * Saves the token only when the response has one, opens the home screen, then finishes this
     * activity and those below it with the same affinity.
     */
    override fun onUserVerified(loginResponse: LoginResponse) {
        binding!!.progressDialog.root.visibility = View.GONE
        val accountToken = loginResponse.token
        if (accountToken != null) {
            SessionManager.setAccessToken(accountToken)
        }
        context?.let { context -> HomeGeneralActivity.startHomeGeneralActivity(context, true) }
        activity?.finishAffinity()
    }

    /**
     * A wrong code keeps the entered digits and shows the incorrect-code dialog.
     */
    override fun onVerifiedFailed(msg: String) {
        super.onVerifiedFailed(msg)
        binding!!.progressDialog.root.visibility = View.GONE
        showDialogForUpdateApi()
    }

    /**
     * A successful resend hides the resend link and advances the cooldown: counter 1 becomes 2 and
     * uses RESEND_TIMES[1] (300 s); at counter 4, the array size, it stays on 86400 s.
     */
    override fun onLoginSuccessfully(telephone: String) {
        showHideResend(false)
        if (resendCounter < RESEND_TIMES.size) {
            resendCounter++
            startTimer(RESEND_TIMES[resendCounter - 1])
        }else{
            startTimer(RESEND_TIMES[RESEND_TIMES.size - 1])
        }
        showHideDialog(false)
    }

    /**
     * Shows the server message in an error snackbar; the running countdown is left as it is.
     */
    override fun onLoginFailed(msg: String) {
        showHideDialog(false)
        SnackbarManager.showErrorSnackbar(binding!!.container,msg)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        if (activity != null) {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Builds and shows the incorrect-code dialog; its OK button only dismisses it.
     */
    private fun showDialogForUpdateApi(): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.incorrect_code_title_label))
            .setMessage(getString(R.string.incorrect_code_label))
            .setNegativeButton(R.string.ok_label) { dialog, which ->
                dialog.dismiss()
            }.show()
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        // Shows a network snackbar while offline and removes it when the connection returns.
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

}
