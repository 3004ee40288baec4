/*
 * Pops up an advertisement as a dialog with a title, an image and a close button. onCreate builds
 * the window and the view, then wires an image tap to open a category or product screen and
 * dismiss. show() makes the window full width once it is displayed. Both buttons act only when
 * Utils.isClickAllowed() returns true.
 */
package com.app.yasermall.ui.screens.homeScreen.data

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.widget.LinearLayout

import com.app.yasermall.databinding.AdsDialogLayoutBinding
import com.app.yasermall.ui.screens.category.CategoryTabActivity
import com.app.yasermall.ui.screens.homeScreen.data.model.Banner
import com.app.yasermall.ui.screens.product.ProductActivity
import com.app.yasermall.utils.Utils
import com.app.yasermall.utils.loadCenterCropImage

class AdsDialog(
    context: Context,
    var banner: Banner
) : Dialog(context) {
    private lateinit var binding: AdsDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must come before setContentView, because Android rejects window feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = AdsDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // set ads image
        binding.adsIV.loadCenterCropImage(banner.image)
        // set text
        setTextTitle(banner.title)
        // on ads click
        onAdsClick()
        // on exit listener
        binding.closeBtn.setOnClickListener {
            if (Utils.isClickAllowed())
                this.dismiss()
        }
    }

    private fun onAdsClick() {
        binding.adsIV.setOnClickListener {
            if (Utils.isClickAllowed()) {
                if (banner.type == "category") {
                    CategoryTabActivity.startCategoryTabActivity(
                        context,
                        banner.link,
                        banner.categoryName,
                        !banner.isSubcategory
                    )
                } else if (banner.type == "product") {
                    ProductActivity.startProductActivity(
                        context,
                        banner.link
                    )
                }

                // Dismisses after any allowed tap, including when the type matches neither screen.
                this.dismiss()
            }
        }
    }

    private fun setTextTitle(title: String) {
        binding.dialogTitle.text = title
    }

    override fun show() {
        // super.show() runs onCreate on the first call, so the size is set once the content
        // exists: full width, with the height wrapping the content.
        super.show()
        val window = window
        window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }
}
