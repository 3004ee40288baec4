package com.app.yasermall.ui.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows one owner's lifecycle through the no-argument callbacks; it stops observing when the
 * owner is destroyed.
 */
abstract class BaseLifecycleObserver : DefaultLifecycleObserver {

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    open fun onResume() {}

    open fun onPause() {}

    open fun onDestroy() {}

    override fun onResume(owner: LifecycleOwner) {
        onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy()
        owner.lifecycle.removeObserver(this)
    }
}
