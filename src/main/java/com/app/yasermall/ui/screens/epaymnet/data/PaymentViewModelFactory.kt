/*
 * Returns a PaymentViewModel from the epayment screen package over a new PaymentRepository for any
 * requested view model class.
 */
package com.app.yasermall.ui.screens.epaymnet.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.yasermall.ui.screens.epaymnet.PaymentViewModel

class PaymentViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentViewModel(PaymentRepository()) as T
}
