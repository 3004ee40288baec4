/*
 * Runs one customer's address through add, edit and delete against the test server using
 * AddressRepository alone. The test reads the list after each write, so every step is checked by
 * what the server returns and not by the write's status alone.
 */
package com.app.yasermall.ui.screens.address

import com.app.yasermall.TestSupport
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.address.data.AddressRepository
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressTest {

    /**
     * A single repository serves the whole test; the login before it sets the session its calls
     * use.
     */
    private val repository = AddressRepository()

    /** A fresh customer, so the seeded addresses stay as they are. */
    @Test
    fun addedAddressIsEditedThenDeleted() {
        TestSupport.login("0791000201")
        val address = AddressResponse(street = "Mecca St", city = "Sweifieh", country = "Jordan", countryId = 108, zoneId = 2,
            addressName = "Work", addressType = 2, buildingNumber = "5", floorNumber = "1", phoneNumber = "0791000201",
            latlng = "31.956,35.859")
        assertEquals(Status.SUCCESS, repository.addAddress(address).await().status)
        // single() fails unless the new customer has exactly one address, and the id taken here
        // makes the next addAddress an edit.
        address.id = repository.getAddresses().await().data!!.addressResponseData!!.single().id

        address.street = "Wakalat St"
        assertEquals(Status.SUCCESS, repository.addAddress(address).await().status)
        // Still exactly one address, now with the new street, so sending the id updated the
        // address and did not add a second one.
        assertEquals("Wakalat St", repository.getAddresses().await().data!!.addressResponseData!!.single().street)

        assertEquals(Status.SUCCESS, repository.deleteAddress(address.id!!).await().status)
        // After the delete the server returns an empty list for this customer, not a missing list.
        assertTrue(repository.getAddresses().await().data!!.addressResponseData!!.isEmpty())
    }
}
