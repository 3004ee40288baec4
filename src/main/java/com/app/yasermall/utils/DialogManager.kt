/*
 * Shows and hides one blocking progress dialog per manager, built from a data-binding layout in a
 * light-themed context. The instance keeps the last dialog it showed, so a new show first closes
 * the previous one. The companion helpers check the dialog's isShowing state before acting and
 * ignore any exception from show or dismiss.
 */
package com.app.yasermall.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.app.yasermall.R
import com.app.yasermall.databinding.ProgressDialogBinding

class DialogManager(context: Context) {
    /**
     * Holds the last dialog made by showProgressDialog. It stays set after dismissal, and a repeat
     * dismiss does nothing because dismissDialog checks isShowing.
     */
    private var dialog: Dialog? = null
    private val context: Context

    /**
     * Show progress dialog
     */
    fun showProgressDialog(text: Int = R.string.please_wait_label) {
        // Closes any open dialog first, so repeated calls never stack two progress dialogs from
        // this manager.
        dismissProgressDialog()
        val lightThemedContext = UiUtils.getLightThemedContext(context)

        val binding = DataBindingUtil.inflate<ProgressDialogBinding>(
            LayoutInflater.from(lightThemedContext),
            R.layout.progress_dialog,
            null,
            false
        )
        // text is a string resource id that defaults to the please-wait label.
        binding.textTV.setText(text)
        val dialog = Dialog(lightThemedContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // Back presses and outside touches cannot close it, so it stays up until
        // dismissProgressDialog runs.
        dialog.setCancelable(false)
        showDialog(dialog)
        this.dialog = dialog
    }

    /**
     * dismiss progress dialog
     */
    fun dismissProgressDialog() {
        dismissDialog(dialog)
    }

    companion object {
        /**
         * show dialog
         */
        fun showDialog(dialog: Dialog?) {
            try {
                // Skips null dialogs and ones already visible.
                if (dialog != null && !dialog.isShowing) {
                    dialog.show()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * dismiss dialog
         */
        @JvmStatic
        fun dismissDialog(dialog: Dialog?) {
            try {
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

    init {
        this@DialogManager.context = context
    }
}
