package com.app.yasermall.ui.screens.cartscreen

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.TestSupport.settle
import com.app.yasermall.TestSupport.tap
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.address.data.AddressRepository
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartRequest
import com.app.yasermall.ui.screens.cartscreen.data.CartsRepository
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutRequest
import com.app.yasermall.ui.screens.epaymnet.AddCreditCardActivity
import com.app.yasermall.ui.screens.epaymnet.data.EpaymentOption
import com.app.yasermall.ui.screens.epaymnet.data.PaymentRepository
import com.app.yasermall.ui.screens.manageCards.ManageCardsActivity
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryRepository
import com.app.yasermall.ui.screens.product.ProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Year

/** The buying screens as the app joins them: product sheet, cart tab, checkout, new card, saved cards. */
@RunWith(RobolectricTestRunner::class)
class BuyingScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val carts = CartsRepository()

    /** The shown view whose text is exactly [text], searched from [root]. */
    private fun text(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { text(root.getChildAt(it), text) }
        else -> null
    }

    /** The first shown view with the id, outside lists (ids repeat in includes and list rows). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> shown(root: View, id: Int): T? = when {
        !root.isShown -> null
        root.id == id -> root as T
        root is RecyclerView -> null
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown<T>(root.getChildAt(it), id) }
        else -> null
    }

    /** The list row holding the text. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text(it, text) != null }

    private fun rows(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    private fun sheet(activity: FragmentActivity, tag: String) =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    private fun cartsTab(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CartsFragment.newInstance()).commitNow()
        settle(30)
        return host
    }

    private fun add(productId: String, qty: Double) =
        assertEquals(Status.SUCCESS, carts.addToCart(CartRequest().apply { id = productId; quantity = qty }).await().status)

    /** A home address in Amman like the seeded address 1, for a fresh customer. */
    private fun addHomeAddress(phone: String) = assertEquals(Status.SUCCESS, AddressRepository().addAddress(
        AddressResponse(street = "Zahran St", city = "Amman", country = "Jordan", countryId = 108, zoneId = 1, addressName = "Home",
            addressType = 1, buildingNumber = "12", floorNumber = "2", phoneNumber = phone, latlng = "31.9500,35.8800")).await().status)

    @Test
    fun productSheetAddsTheProductWithThePickedOption() {
        TestSupport.login("0795550601")
        val product = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.getActivityIntent(app, "105")).setup().get()
        settle(30)
        assertTrue(tap(shown(product.window.decorView, R.id.addToCartBtn)!!))

        val sheet = sheet(product, "AddToCartBottomSheet")
        assertNotNull(text(sheet, "Fat"))
        assertTrue(tap(text(sheet, "Low fat")!!.parent as View))
        assertEquals("1.2 JOD", sheet.findViewById<TextView>(R.id.totalPriceTV).text.toString())
        assertTrue(tap(shown(sheet, R.id.addToCartBtn)!!))

        assertNull(product.supportFragmentManager.findFragmentByTag("AddToCartBottomSheet"))
        val line = carts.getViewCart().await().data!!.products!!.single()
        assertEquals("105", line.productId)
        assertEquals("5012", line.options!!.single().productOptionValue!!.single { it.isSelected == true }.id)
    }

    /** A weighed product's sheet starts at the weight's minimum and adds the weight it shows. */
    @Test
    fun weighedProductSheetAddsTheWeightItShows() {
        TestSupport.login("0795550605")
        val product = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.getActivityIntent(app, "101")).setup().get()
        settle(30)
        assertTrue(tap(shown(product.window.decorView, R.id.addToCartBtn)!!))

        val sheet = sheet(product, "AddToCartBottomSheet")
        assertEquals("0.5", sheet.findViewById<TextView>(R.id.valueTV).text.toString())
        assertTrue(tap(shown(sheet, R.id.addToCartBtn)!!))
        assertEquals(0.5, carts.getViewCart().await().data!!.products!!.single().quantity!!, 0.0)
    }

    @Test
    fun cartTabListsTheLinesAndDeletesOneAfterConfirming() {
        TestSupport.login("0795550602")
        add("111", 1.0)
        add("106", 2.0)
        val host = cartsTab()
        val list = shown<RecyclerView>(host.window.decorView, R.id.baseRecyclerView)!!
        assertEquals(listOf("Eggs 30 pcs", "Labneh 500g"), rows(list, R.id.productTV))
        val total = shown<TextView>(host.window.decorView, R.id.totalPriceTV)!!
        assertEquals("7.65 JOD", total.text.toString())

        assertTrue(tap(row(list, "Eggs 30 pcs").findViewById(R.id.deleteItemIV)))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(30)
        assertEquals(listOf("Labneh 500g"), rows(list, R.id.productTV))
        assertEquals("3.9 JOD", total.text.toString())
        assertEquals(listOf("106"), carts.getViewCart().await().data!!.products!!.map { it.productId })
    }

    @Test
    fun checkoutFromTheCartPlacesACashOrderAndEmptiesTheCart() {
        val phone = "0795550603"
        TestSupport.login(phone)
        addHomeAddress(phone)
        add("106", 1.0)
        val host = cartsTab()
        assertTrue(tap(shown(host.window.decorView, R.id.addToCartBtn)!!))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CheckOutActivity::class.java.name, started.component!!.className)

        val checkout = Robolectric.buildActivity(CheckOutActivity::class.java, started).setup().get()
        settle(30)
        assertTrue(text(checkout.findViewById(R.id.addressLayout), "Home") != null)
        val methods = checkout.findViewById<View>(R.id.chooseDeliveryMethodLayout).findViewById<RecyclerView>(R.id.deliveryMethodsRV)
        assertTrue(tap(row(methods, "Normal")))

        val dateTime = checkout.findViewById<View>(R.id.dateTimeLayout)
        assertTrue(tap(dateTime.findViewById<View>(R.id.dateLayout).findViewById(R.id.selectDateLayout)))
        val dates = sheet(checkout, "SlotsBottomSheet").findViewById<RecyclerView>(R.id.baseRecyclerView)
        assertEquals(7, dates.adapter!!.itemCount)
        assertTrue(tap(dates.getChildAt(0)))
        assertTrue(tap(dateTime.findViewById<View>(R.id.timeLayout).findViewById(R.id.selectDateLayout)))
        assertTrue(tap(sheet(checkout, "TimeSlotsBottomSheet").findViewById<RecyclerView>(R.id.baseRecyclerView).getChildAt(0)))

        val payments = checkout.findViewById<View>(R.id.choosePaymentMethodLayout).findViewById<RecyclerView>(R.id.deliveryMethodsRV)
        assertTrue(tap(row(payments, "Cash on delivery")))
        val total = checkout.findViewById<TextView>(R.id.totalAmountLabel)
        assertEquals("3.2 JOD", total.text.toString()) // 1.95 + 1.00 + 0.25
        val code = checkout.findViewById<View>(R.id.codeLayout)
        code.findViewById<TextView>(R.id.codeET).text = "FREESRV"
        assertTrue(tap(code.findViewById(R.id.codeActionBtn)))
        assertEquals("2.95 JOD", total.text.toString()) // the service fee waived
        assertTrue(tap(checkout.findViewById<View>(R.id.totalLayout).findViewById(R.id.addToCartBtn)))

        val order = OrderHistoryRepository().getOrders().await().data!!.orderData!!.single()
        assertEquals("cod", order.paymentCode)
        assertEquals("2.95", order.total)
        assertTrue(carts.getViewCart().await().data!!.products!!.isEmpty())
        assertTrue(checkout.isFinishing)
    }

    @Test
    fun newCardFormRefusesAWrongNumberThenTheCardPaymentStaysUnpaid() {
        val phone = "0795550604"
        TestSupport.login(phone)
        addHomeAddress(phone)
        add("109", 1.0)
        val address = AddressRepository().getAddresses().await().data!!.addressResponseData!!.single().id
        val day = carts.getDateTimeSlots("normal").await().data!!.timeslots!![0]
        val orderId = carts.checkoutOrder(CheckoutRequest().apply {
            address_id = address; deliveryMethodId = "3"; paymentMethod = "vep"; deliverydate = day.date; timeSlots = day.slots!![0].soltId
        }).await().data!!.orderId!!

        val intent = Intent(app, AddCreditCardActivity::class.java).putExtra("e_paymentOption_key", EpaymentOption(orderId, "Home"))
        val form = Robolectric.buildActivity(AddCreditCardActivity::class.java, intent).setup().get()
        settle(30)
        fun field(id: Int) = form.findViewById<View>(id).findViewById<TextView>(R.id.titleET)
        val billing = form.findViewById<View>(R.id.billingAddressLayout)
        fun billingField(id: Int) = billing.findViewById<View>(id).findViewById<TextView>(R.id.titleET)
        billingField(R.id.nameLayout).text = "Lina"
        billingField(R.id.surnameLayout).text = "Haddad"
        billingField(R.id.emailLayout).text = "lina@example.com"
        billingField(R.id.addressLayout).text = "Zahran St"
        field(R.id.cardNumberLayout).text = "4111111111111112" // fails the Luhn check
        field(R.id.cardHolderLayout).text = "Lina Haddad"
        field(R.id.expiryMonthLayout).text = "12"
        field(R.id.expiryYearLayout).text = (Year.now().value + 2).toString()
        field(R.id.enterCVVLayout).text = "123"
        val pay = shown<View>(form.window.decorView, R.id.addToCartBtn)!!
        assertTrue(tap(pay))
        val numberError = form.findViewById<View>(R.id.cardNumberLayout).findViewById<TextView>(R.id.errorTV)
        assertTrue(numberError.isShown)
        assertEquals(app.getString(R.string.please_enter_correct_card_number_label), numberError.text.toString())
        // The card is submitted against a checkout the form prepares with the server.
        val option = form.supportFragmentManager.findFragmentByTag("AddNewCreditCardBottomSheetFragment")!!.let {
            it.javaClass.getDeclaredField("epaymentOption").apply { isAccessible = true }.get(it) as EpaymentOption
        }
        assertNull(option.checkoutId)

        field(R.id.cardNumberLayout).text = "4111111111111111"
        assertTrue(tap(pay))
        assertFalse(numberError.isShown)
        assertTrue(option.checkoutId!!.isNotEmpty())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(form.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("PENDING", OrderHistoryRepository().getOrderByID(orderId).await().data!!.paymentStatus)
    }

    /** Its own sandbox, so its own server: deleting the seeded customer's only card reaches no other test. */
    @Test
    @Config(instrumentedPackages = ["com.app.yasermall.ui.screens.cartscreen.ownserver"])
    fun manageCardsListsTheSavedCardAndDeletesItAfterConfirming() {
        TestSupport.login()
        val screen = Robolectric.buildActivity(ManageCardsActivity::class.java).setup().get()
        settle(30)
        val list = screen.findViewById<RecyclerView>(R.id.cardsRV)
        assertEquals(listOf(app.getString(R.string.base_card_number, "411111", "1111")), rows(list, R.id.cardNumberTV))

        assertTrue(tap(list.getChildAt(0).findViewById(R.id.deleteIV)))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(tap(dialog.findViewById<View>(R.id.statusActionBtn).findViewById(R.id.addToCartBtn)))
        assertFalse(list.isShown)
        assertTrue(screen.findViewById<View>(R.id.noCreditCardsLayout).isShown)
        assertTrue(PaymentRepository().getSavedCards().await().data!!.savedCard!!.isEmpty())
    }
}
