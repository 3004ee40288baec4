/*
 * Shows a title-less dialog with a title, a description, an optional Lottie animation and two
 * buttons. Both clicks go to the listener with the dialog and the clicked view. The binding exists
 * only after onCreate, which Dialog runs on the first show(), so the setters and updateLottieImage
 * must be called after show(). show() then stretches the window to full width.
 */
package com.app.yasermall.utils.customviews

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.app.yasermall.databinding.NewCustomDialogLayoutBinding
import com.app.yasermall.ui.screens.address.OnClickMainActionListener
import com.app.yasermall.utils.UiUtils

class LottieCustomDialog(context: Context,var onClickMainActionListener: OnClickMainActionListener) :Dialog(context) {

    private lateinit var binding: NewCustomDialogLayoutBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = NewCustomDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.statusIV.visibility = View.GONE
        // The close view reports cancellation and then dismisses, while the main button only
        // reports, so closing after it is up to the listener.
        binding.closeTV.setOnClickListener {
            onClickMainActionListener.onClickCancelation(this,it)
            dismiss()
        }
        binding.statusActionBtn.addToCartBtn.setOnClickListener {
            onClickMainActionListener.onMainActionClick(this,it)
        }
        UiUtils.enabledDisabledButton(context,binding.statusActionBtn.addToCartBtn,true,false)

    }

    /**
     * Null hides the animation view, and any other value shows it playing that raw resource.
     */
    fun updateLottieImage(rawRes: Int?){
        if(rawRes != null){
            binding.statusIV.visibility = View.VISIBLE
            binding.statusIV.setAnimation(rawRes)
        }else{
            binding.statusIV.visibility = View.GONE
        }
    }
    fun setTextTitle(resId: Int) {
        binding.titleTV.text = context.getString(resId)
    }

    fun setTextDes(resId: Int) {
        binding.descTV.text = context.getString(resId)
    }

    fun setTextDes(descTV: SpannableString) {
        binding.descTV.text = descTV
    }

    fun setTextMainAction(resId: Int) {
        binding.statusActionBtn.addToCartBtn.text = context.getString(resId)
    }

    fun setTextSecondAction(resId: Int) {
        binding.closeTV.text = context.getString(resId)
    }
    override fun show() {
        super.show()
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
