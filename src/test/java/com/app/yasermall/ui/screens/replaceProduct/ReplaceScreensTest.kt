/*
 * Drives the refund and replace of order 1002's unavailable lines through OrderUpdateActivity and
 * SuggestReplacementProductActivity. Each result is checked both on the server, via waiting and
 * replacedItems, and on screen. orderUpdate logs in, starts the update screen from a throwaway
 * host activity and builds it from the started intent. rows forces the RecyclerView to lay out
 * every child, and row, names and confirmDialog build their lookups and taps on top of it.
 */
package com.app.yasermall.ui.screens.replaceProduct

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.TestSupport.settle
import com.app.yasermall.TestSupport.tap
import com.app.yasermall.TestSupport.texts
import com.app.yasermall.await
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryRepository
import com.app.yasermall.ui.screens.product.data.ProductRepository
import com.app.yasermall.ui.screens.product.data.ProductViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Refunding and replacing order 1002's unavailable lines through the screens. Each test has its own
 * sandbox, so its own server where both lines still wait.
 */
@RunWith(RobolectricTestRunner::class)
class ReplaceScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val products = ProductViewModel(ProductRepository())

    /**
     * Taps the positive button of the latest dialog; the cast fails if the latest dialog is not an
     * AlertDialog.
     */
    private fun confirmDialog() = tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

    /** The list's rows, laid out tall enough for every row. */
    private fun rows(activity: Activity, id: Int): List<View> = activity.findViewById<RecyclerView>(id).run {
        // The exact 480 by 20000 pixel specs make the RecyclerView tall enough to bind every row,
        // since getChildAt returns only laid-out children.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 20000)
        (0 until childCount).map { getChildAt(it) }
    }

    /**
     * single fails if no row, or more than one row, shows the given name among its texts.
     */
    private fun row(activity: Activity, id: Int, name: String) = rows(activity, id).single { name in texts(it) }

    /**
     * Each row is reduced to the first of the two known product names it shows; a row showing
     * neither makes first throw.
     */
    private fun names(activity: Activity) = rows(activity, R.id.productsList).map { texts(it).first { n -> n == "Chicken Breast" || n == "Red Apples" } }

    private fun waiting() = products.getUnavailableItems("1002").await().data!!.items!!.map { it.id }

    private fun orderUpdate(): Activity {
        TestSupport.login()
        // A bare Activity serves only as the context for the start helper; its started intent is
        // then taken from the shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        OrderUpdateActivity.startOrderUpdateActivity(host, "1002")
        return Robolectric.buildActivity(OrderUpdateActivity::class.java, shadowOf(host).nextStartedActivity).setup().get().also { settle(20) }
    }

    @Test
    @Config(instrumentedPackages = ["com.app.yasermall.ui.screens.replaceProduct.refundserver"])
    fun refundingALineTakesItOffTheOrderAndTheScreen() {
        val activity = orderUpdate()
        tap(row(activity, R.id.productsList, "Chicken Breast").findViewById(R.id.refundBtn))
        confirmDialog()

        assertEquals(listOf("5"), waiting())
        assertEquals(listOf("Red Apples"), names(activity))
    }

    @Test
    @Config(instrumentedPackages = ["com.app.yasermall.ui.screens.replaceProduct.replaceserver"])
    fun replacingALineWithASuggestionRecordsItAndClosesTheSuggestions() {
        val activity = orderUpdate()
        tap(row(activity, R.id.productsList, "Red Apples").findViewById(R.id.replaceBtn))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SuggestReplacementProductActivity::class.java.name, intent.component!!.className)
        val suggestions = Robolectric.buildActivity(SuggestReplacementProductActivity::class.java, intent).setup().get().also { settle(20) }
        // Exactly one suggestion row is shown for this line.
        assertEquals(1, rows(suggestions, R.id.suggestedReplaceList).size)

        tap(row(suggestions, R.id.suggestedReplaceList, "Bananas").findViewById(R.id.actionBtn))
        confirmDialog()
        // The add-to-cart sheet is reused for the replacement, and its button label shows that it
        // is in replace mode.
        val sheet = (suggestions as FragmentActivity).supportFragmentManager.findFragmentByTag("AddToCartBottomSheet") as DialogFragment
        val button = sheet.requireView().findViewById<TextView>(R.id.addToCartBtn)
        assertEquals(app.getString(R.string.replace_item_label), button.text.toString())
        tap(button)

        assertEquals(listOf("4"), waiting())
        val replaced = OrderHistoryRepository().getOrderByID("1002").await().data!!.replacedItems!!.single()
        assertEquals("102", replaced.oldProduct!!.productId)
        assertEquals("101", replaced.replacedProduct!!.productId)
        // The sheet submits quantity 0.5 here, unlike the 1.0 that OrdersTest sends directly.
        assertEquals(0.5, replaced.replacedProduct!!.quantity!!, 0.0)
        // Replacing finishes the suggestions screen, and the update list afterwards shows only the
        // still-waiting Chicken Breast.
        assertTrue(suggestions.isFinishing)
        assertEquals(listOf("Chicken Breast"), names(activity))
    }
}
