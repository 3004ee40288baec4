package com.app.yasermall.ui.screens.address

import com.app.yasermall.TestSupport
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.address.data.AddressRepository
import com.app.yasermall.ui.screens.address.data.AddressViewModel
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressTest {

    private val repository = AddressRepository()

    @Test
    fun seededAddressesAreListed() {
        TestSupport.login()
        val addresses = repository.getAddresses().await().data!!.addressResponseData!!
        val home = addresses.first { it.id == "1" }
        assertEquals(listOf("Home", 1, true, "31.9500,35.8800"), listOf(home.addressName, home.zoneId, home.defaultAddress, home.latlng))
    }

    /** A fresh customer, so the seeded addresses stay as they are. */
    @Test
    fun addedAddressIsEditedThenDeleted() {
        TestSupport.login("0791000201")
        val address = AddressResponse(street = "Mecca St", city = "Sweifieh", country = "Jordan", countryId = 108, zoneId = 2,
            addressName = "Work", addressType = 2, buildingNumber = "5", floorNumber = "1", phoneNumber = "0791000201",
            latlng = "31.956,35.859")
        assertEquals(Status.SUCCESS, repository.addAddress(address).await().status)
        address.id = repository.getAddresses().await().data!!.addressResponseData!!.single().id

        address.street = "Wakalat St"
        assertEquals(Status.SUCCESS, repository.addAddress(address).await().status)
        assertEquals("Wakalat St", repository.getAddresses().await().data!!.addressResponseData!!.single().street)

        assertEquals(Status.SUCCESS, repository.deleteAddress(address.id!!).await().status)
        assertTrue(repository.getAddresses().await().data!!.addressResponseData!!.isEmpty())
    }

    @Test
    fun countryCarriesItsCitiesWithAreaPolygons() {
        TestSupport.login()
        val country = repository.getCountry().await().data!!.countryData!!.single()
        assertEquals(108, country.countryId)
        assertEquals("Abdoun", country.cities!!.first { it.zoneId == 1 }.name)
        assertTrue(country.cities!!.all { it.polygon!!.size >= 3 })
    }

    /** The geocoding call goes to the configured host and names the area nearest the point. */
    @Test
    fun mapPointResolvesToTheNearestArea() {
        TestSupport.useServer()
        SessionManager.setSelectedLanguage("en")
        val details = AddressViewModel(repository).getAddressDetails("31.957,35.860", "key").await().data!!
        val components = details.results!!.first().addressComponents!!
        assertEquals("Sweifieh", components.first { it.types!!.contains("sublocality") }.shortName)
    }
}
