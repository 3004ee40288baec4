/*
 * A two-button dialog with a title and description. The cancel button dismisses it, while the main
 * button passes the dialog and the clicked view to the given OnClickMainActionListener, which
 * decides what happens next. The text setters write to views that are inflated in onCreate.
 * Calling them before the dialog is created, for example before show(), hits an uninitialised
 * lateinit and throws.
 */
package com.app.yasermall.ui.screens.address

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager

import com.app.yasermall.databinding.CustomPermissionDialogLayoutBinding

class CustomDialog(context: Context, var onClickMainActionListener: OnClickMainActionListener) :
    Dialog(context) {

    private lateinit var binding: CustomPermissionDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = CustomPermissionDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        this.binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        this.binding.goToSettingBtn.setOnClickListener {
            onClickMainActionListener
                .onMainActionClick(this, it)
        }
    }

    fun setTextTitle(resourceId: Int) {
        this.binding.dialogTitle.text = context.getString(resourceId)
    }

    fun setTextDes(resourceId: Int) {
        this.binding.dialogDes.text = context.getString(resourceId)
    }

    fun setTextDes(description: String) {
        this.binding.dialogDes.text = description
    }

    fun setTextMainAction(resourceId: Int) {
        this.binding.goToSettingBtn.text = context.getString(resourceId)
    }

    fun setTextSecondAction(resourceId: Int) {
        this.binding.cancelBtn.text = context.getString(resourceId)
    }

    /**
     * Size and background are applied after super.show(), once the window is set up. This makes
     * the dialog full width and lets the layout's own background replace the default dialog frame.
     */
    override fun show() {
        super.show()
        val window = this.window
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
