/*
 * Returns a BasicInfoViewModel over a new BasicInfoRepository for whatever view model class is
 * requested.
 */
package com.app.yasermall.ui.screens.basicInfo.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BasicInfoViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BasicInfoViewModel(BasicInfoRepository()) as T
}
