package com.app.yasermall.ui.base

import androidx.fragment.app.DialogFragment

/**
 * Base of fragments that may be shown either as a dialog or as a page in a container.
 */
abstract class BaseDialogFragment : DialogFragment()
