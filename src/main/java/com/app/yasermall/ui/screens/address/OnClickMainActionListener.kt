/*
 * Callbacks for CustomDialog's buttons; cancellation has an empty default implementation.
 */
package com.app.yasermall.ui.screens.address

import android.app.Dialog
import android.view.View

interface OnClickMainActionListener {
    fun onMainActionClick(dialog: Dialog, view: View?)
    fun onClickCancelation(dialog: Dialog,view: View?){}
}
