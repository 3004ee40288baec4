package com.app.yasermall.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.yasermall.utils.NetworkUtils
import com.app.yasermall.utils.UiUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheets; they are shown with BaseFragment.showDialog.
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var mContext: Context

    /**
     * Height of the system status bar in pixels, 0 when the platform does not define it.
     */
    val statusBarHeight: Int
        @SuppressLint("DiscouragedApi", "InternalInsetResource")
        get() {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * The sheet's dialog context does not carry the app theme; views are inflated with it.
     */
    fun createThemedInflater(inflater: LayoutInflater): LayoutInflater {
        return inflater.cloneInContext(UiUtils.getLightThemedContext(inflater.context))
    }

    fun <T : ViewModel> getViewModel(clazz: Class<T>, viewModelProviderFactory: ViewModelProvider.Factory): T {
        return ViewModelProvider(this, viewModelProviderFactory)[clazz]
    }

    fun isConnected(): Boolean = NetworkUtils.isNetworkConnected(mContext)
}
