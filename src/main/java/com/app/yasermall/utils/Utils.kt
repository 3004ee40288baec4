/*
 * Collects the helpers the app's screens call for taps, keyboards, sharing, the clipboard, date
 * and number text, address lines and device checks. Three pieces of state are shared: a click
 * timestamp that throttles taps, two English-locale number formatters built once in init and
 * reused, and a main-looper handler that is created lazily and used to delay toasts. The date
 * helpers build new SimpleDateFormat objects on every call, parse their input with Locale.US, and
 * return null for empty or unparseable text. The address helpers append labelled fields through
 * AppSpannableStringBuilder and skip any field that is empty.
 */
package com.app.yasermall.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.app.yasermall.ApplicationClass
import com.app.yasermall.R
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

object Utils {

    private val numberFormat: NumberFormat
    /**
     * Reused by formatDecimalNumber, which applies its pattern again on every call.
     */
    private val decimalFormatWithTowDigit: DecimalFormat
    private const val CLICK_THRESHOLD_TIME = 1000 // ms

    /**
     * Starts at 0, so the first call to isClickAllowed always passes.
     */
    private val lastClickTime = AtomicLong()

    /**
     * Passes only when at least CLICK_THRESHOLD_TIME ms have gone by since the last allowed tap,
     * and stores the time only on a pass. For example, after a tap allowed at 10000 ms, a call at
     * 10600 returns false and keeps 10000, so blocked taps never extend the wait. A call at 11000
     * returns true.
     */
    fun isClickAllowed(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.get() >= Utils.CLICK_THRESHOLD_TIME) {
            lastClickTime.set(System.currentTimeMillis())
            return true
        }
        return false
    }
       /**
        * Both formatters use Locale.ENGLISH, so their digits and separators stay the same whatever
        * language the device uses.
        */
       init {
        decimalFormatWithTowDigit = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
        numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = NetworkUtils.isNetworkConnected(context)

    /**
     * Needs an Activity context with a focused view. Any failure, such as a plain Context or
     * nothing focused, is swallowed, and the call then does nothing.
     */
    fun hideKeyboard(context: Context) {
        try {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow((context as Activity).currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
        }
    }



    /**
     * Builds a plain-text SEND intent. It returns false without launching anything when no
     * installed app can handle the intent, and otherwise shows a chooser.
     */
    fun shareProduct(context: Context, text: String?): Boolean {
        val subject = context.getString(R.string.share)
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"

        return if (isIntentCanBeResolved(context, intent)){
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)))
            true
        }else{
            false
        }
    }
    fun isIntentCanBeResolved(context: Context, intent: Intent) = intent.resolveActivity(context.packageManager) != null

    /**
     * Recolours the existing background drawable in place. Backgrounds that are not ShapeDrawable
     * or GradientDrawable, including null, are left as they are.
     */
    fun changeBackgroundColorShape(view: View, color: Int) {
        val bg: Drawable? = view.background
        if (bg is ShapeDrawable) {
            bg.paint.color = color
            view.background = bg
        } else if (bg is GradientDrawable) {
            bg.setColor(color)
            view.background = bg
        }
    }

    /**
     * Converts text in the form dd/MM/yyyy to dd MMM yyyy with English month abbreviations.
     */
    fun getDate(dateAdded: String?): String? {
        return try {
            if (dateAdded.isNullOrEmpty()) return null
            val oldDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            val newDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
            val newDate = oldDateFormat.parse(dateAdded)
            if(newDate!=null) newDateFormat.format(newDate) else null
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Returns epoch milliseconds for midnight on today's month and day, sixteen years back. The
     * calendar is lenient, so if today is 29 February and the target year is not a leap year, the
     * result rolls over to 1 March.
     */
    fun setMaxBirthday():Long{
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)-16
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val maxCalender = GregorianCalendar(year, month, day)
        simpleFormat.format(maxCalender.time)
        return maxCalender.time.time
    }

    /**
     * Month index 0 is January, so the lower bound is midnight on 1 January 1900 in local time.
     */
    fun setMinBirthday():Long{
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val minCalender = GregorianCalendar(1900, 0, 1)
        simpleFormat.format(minCalender.time)
        return minCalender.time.time
    }

    fun isLollipop() = true

    fun isNougat() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /**
     * Always begins with the city label. Street, building and floor follow in that order, each
     * only when it is non-empty.
     */
    fun getAddressDetailed(context: Context, item: AddressResponse): SpannableStringBuilder {
        val spannableStringBuilder = AppSpannableStringBuilder(getString(context, R.string.city_add_label, item.city))

        if(!TextUtils.isEmpty(item.street)){
            spannableStringBuilder
                    .append(getString(context, R.string.st_add_label, item.street))
        }
        if(!TextUtils.isEmpty(item.buildingNumber)){
            spannableStringBuilder
                    .append(getString(context, R.string.building_add_label, item.buildingNumber.toString()))
        }
        if(!TextUtils.isEmpty(item.floorNumber)){
            spannableStringBuilder
                    .append(getString(context, R.string.floor_add_label, item.floorNumber.toString()))
        }
        return spannableStringBuilder.build()
    }

    /**
     * Uses the english_* label strings and leaves out the city, then flattens the styled result to
     * a plain String.
     */
    fun getAddressDetailedWithoutCity(context: Context, item: AddressResponse): String {
        val spannableStringBuilder = AppSpannableStringBuilder("")

        if(!TextUtils.isEmpty(item.street)){
            spannableStringBuilder
                    .append(getString(context, R.string.english_street_add_label, item.street))
        }
        if(!TextUtils.isEmpty(item.buildingNumber)){
            spannableStringBuilder
                    .append(getString(context, R.string.english_building_add_label, item.buildingNumber.toString()))
        }
        if(!TextUtils.isEmpty(item.floorNumber)){
            spannableStringBuilder
                    .append(getString(context, R.string.english_floor_add_label, item.floorNumber.toString()))
        }
        return spannableStringBuilder.build().toString()
    }

    private fun getString(context: Context, stringRes: Int, text: String?): String {
        return context.getString(stringRes, text)
    }

    /**
     * The pattern "#.##" keeps at most two fraction digits and drops trailing zeros. For example,
     * 3.456 gives "3.46", 12.50 gives "12.5" and 4.0 gives "4".
     */
    fun formatDecimalNumber(number: Double?): String {
        decimalFormatWithTowDigit.isDecimalSeparatorAlwaysShown = false
        decimalFormatWithTowDigit.applyPattern("#.##")
        return decimalFormatWithTowDigit.format(number)
    }

    fun formatDecimalNumber(number: String?): String {
        return formatDecimalNumber(number?.toDouble())
    }

    /**
     * Adds English grouping separators, so 1234567 gives "1,234,567".
     */
    fun formatNumber(number: Int?): String {
        return numberFormat.format(number)
    }

    fun isDeviceUseHuaweiServices(context: Context): Boolean {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    /**
     * Bound to the main looper, so showToast can be called from any thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Waits 500 ms, then shows a short toast centred on screen using the application instance as
     * its context.
     */
    fun showToast(event: String) {
        handler.postDelayed({
            val toast = Toast.makeText(ApplicationClass.getInstance(), event, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show()
        }, 500L)
    }

    /**
     * Posts to the view's own queue with a 50 ms delay. A null view is ignored, and any failure
     * inside the posted block is swallowed.
     */
    fun showKeyboard(view: View?) {
        if (view == null) return
        view.postDelayed({
            try {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }catch (ex: Exception){}
        }, 50)
    }

    /**
     * First looks for a foreground process whose package list holds this package, and returns
     * false as soon as one is found. Failing that, it compares the top activity of the first
     * running task with this package, so a null or different package means background. Any
     * exception also counts as background.
     */
    fun isAppInBackground(context: Context): Boolean {
        val packageName = context.packageName
        var isInBackground: Boolean

        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val runningProcesses = am.runningAppProcesses
            if (runningProcesses != null) {
                for (processInfo in runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        if (processInfo.pkgList != null && processInfo.pkgList!!
                                .contains(packageName)
                        ) {
                            return false
                        }
                    }
                }
            }

            var topActivity: String? = null
            val runningTasks = am.getRunningTasks(1)
            if (runningTasks != null) {
                val firstTask = runningTasks.firstOrNull()
                topActivity = firstTask?.topActivity?.packageName
            }
            isInBackground = topActivity != packageName

        } catch (e: Exception) {
            e.printStackTrace()
            isInBackground = true
        }
        return isInBackground
    }

    /**
     * Returns false for null or empty text, or when the clipboard service is missing. Otherwise it
     * replaces the primary clip and returns true.
     */
    fun copyText(context: Context, text: String?): Boolean {
        if(text.isNullOrEmpty()) return false
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
        return true
    }

    /**
     * The drawable is started before it is returned, so it already animates when a view shows it.
     */
    fun getCircularProgressDrawable(context: Context): CircularProgressDrawable {
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.setColorSchemeColors(
            ContextCompat.getColor(context, R.color.colorAccent),
            ContextCompat.getColor(context, R.color.colorPrimary),
            ContextCompat.getColor(context, R.color.colorPrimaryDark)
        )
        circularProgressDrawable.setArrowEnabled(true)
        circularProgressDrawable.setArrowScale(5f)
        circularProgressDrawable.setArrowDimensions(3f, 3f)
        circularProgressDrawable.start()
        return circularProgressDrawable
    }

    /**
     * Read again on each access, so a language change applies to the next formatted date. "ar"
     * gives Arabic day and month names, and any other value gives US ones.
     */
    private val locale: Locale get() =
        if("ar" == LanguageManager.getLanguage()){
            Locale("ar")
        } else {
            Locale.US
        }

    /**
     * Parses yyyy-MM-dd and outputs the abbreviated weekday, the day and the short month.
     */
    fun getDateSlot(dateAdded: String?): String? {
        return try {
            if (dateAdded.isNullOrEmpty()) return null
            val oldDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val newDateFormat = SimpleDateFormat("EE dd MMM", locale)
            val newDate = oldDateFormat.parse(dateAdded)
            if(newDate!=null) newDateFormat.format(newDate) else null
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Same as getDateSlot except the output uses the full weekday name.
     */
    fun getDateSlotRow(dateAdded: String?): String? {
        return try {
            if (dateAdded.isNullOrEmpty()) return null
            val oldDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val newDateFormat = SimpleDateFormat("EEEE dd MMM", locale)
            val newDate = oldDateFormat.parse(dateAdded)
            if(newDate!=null) newDateFormat.format(newDate) else null
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Returns the text after the last occurrence of str. For example, "shop/ref/AB12" with str
     * "ref/" finds the index 5, adds 4, and returns "AB12". If substring throws, the whole input
     * is returned, and a null input gives null.
     */
    fun getCodeFromURL(urlString: String?, str: String): String? = try {
        urlString?.substring(urlString.lastIndexOf(str)+str.length)
    } catch (ex: Exception){
        ex.printStackTrace()
        urlString
    }

}
