/*
 * Returns an AddressViewModel over a new AddressRepository for whatever view model class is
 * requested.
 */
package com.app.yasermall.ui.screens.address.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddressViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AddressViewModel(AddressRepository()) as T
}
