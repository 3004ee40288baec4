/*
 * Ignores the requested class and always builds an OrderHistoryViewModel over a new
 * OrderHistoryRepository.
 */
package com.app.yasermall.ui.screens.orderHistory.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OrderHistoryViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OrderHistoryViewModel(OrderHistoryRepository()) as T
}
