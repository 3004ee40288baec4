/*
 * Registers ImageView extension functions as data-binding adapters, so a layout attribute such as
 * imageUrl loads its bound URL through GlideImageUtils with the view's context. The four adapters
 * differ only in which helper they call and which options they pass.
 */
package com.app.yasermall.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("imageUrl")
fun ImageView.loadImage(url: String?) {
    GlideImageUtils.setImage(context, url, null, this)
}

@BindingAdapter("imageCenterCropUrl")
fun ImageView.loadCenterCropImage(url: String?) {
    GlideImageUtils.setImageCenterCrop(context, url, null, this, null)
}

@BindingAdapter("imageCenterCropRoundedUrl")
fun ImageView.loadCenterCropRoundedImage(url: String?) {
    GlideImageUtils.setImageCenterCrop(context, url, null, this, 16)
}

@BindingAdapter("circleImageUrl")
fun ImageView.loadCircleImage(url: String?) {
    GlideImageUtils.setCircleImage(context, url, this)
}
