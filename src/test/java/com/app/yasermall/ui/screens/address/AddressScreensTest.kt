package com.app.yasermall.ui.screens.address

import android.content.Intent
import android.widget.TextView
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.TestSupport.settle
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.address.mapAddress.MapAddressActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The map address screen and the address form's area picker. */
@RunWith(RobolectricTestRunner::class)
class AddressScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.login()

    /** The point under the pin is looked up when the map stops; confirm hands point and area to the form. */
    @Test
    fun mapPointIsLookedUpAndConfirmOpensTheFormWithIt() {
        val map = Robolectric.buildActivity(MapAddressActivity::class.java).setup().get()
        settle()
        val mapFragment = map.supportFragmentManager.findFragmentByTag("MapAddressFragment")!!
            .childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        mapFragment.getMapAsync { it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(31.957, 35.860), 18f)) }
        settle()

        map.findViewById<TextView>(R.id.confirmBtn).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AddAddressActivity::class.java.name, next.component!!.className)
        val address = next.getParcelableExtra<AddressResponse>("address")!!
        assertEquals("31.957,35.86", address.latlng)
        assertEquals("Sweifieh", address.city)
        assertEquals(2, address.zoneId)
        assertTrue(map.isFinishing)

        val form = Robolectric.buildActivity(AddAddressActivity::class.java, next).setup().get()
        settle()
        assertEquals("Sweifieh", form.findViewById<TextView>(R.id.areaET).text.toString())
    }

    /** The area field lists the country's areas in a popup; picking one fills the field. */
    @Test
    fun areaFieldListsAreasAndPickingOneSetsIt() {
        val activity = Robolectric.buildActivity(AddAddressActivity::class.java, Intent(app, AddAddressActivity::class.java)).setup().get()
        settle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("AddAddressFragment") as AddAddressFragment
        val area = activity.findViewById<TextView>(R.id.areaET)
        area.performClick()
        settle()

        val list = fragment.bindingPopWindow!!.rcvFilterCountry
        assertTrue(list.isShown)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cityTV).text.toString() }
        assertEquals(listOf("Abdoun", "Sweifieh", "Jabal Amman", "Khalda", "Zarqa"), names)
        list.getChildAt(3).findViewById<TextView>(R.id.cityTV).performClick()
        settle()
        assertEquals("Khalda", area.text.toString())
        assertFalse(list.isShown)
    }
}
