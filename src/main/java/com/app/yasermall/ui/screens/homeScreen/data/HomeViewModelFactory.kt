/*
 * Ignores the requested class and always builds a HomeViewModel over a new HomeRepository.
 */
package com.app.yasermall.ui.screens.homeScreen.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HomeViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeViewModel(HomeRepository()) as T
}
