package com.app.yasermall.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("imageUrl")
fun loadImage(view: ImageView, url: String?) {
    // The third argument passed to GlideImageUtils is null for every adapter in this file.
    GlideImageUtils.setImage(view.context, url, null, view)
}

@BindingAdapter("imageCenterCropUrl")
fun loadCenterCropImage(view: ImageView, url: String?) {
    // Passing null here and 16 in loadCenterCropRoundedImage is the only difference between the
    // two adapters.
    GlideImageUtils.setImageCenterCrop(view.context, url, null, view, null)
}

@BindingAdapter("imageCenterCropRoundedUrl")
fun loadCenterCropRoundedImage(view: ImageView, url: String?) {
    GlideImageUtils.setImageCenterCrop(view.context, url, null, view, 16)
}

@BindingAdapter("circleImageUrl")
fun loadCircleImage(view: ImageView, url: String?) {
    GlideImageUtils.setCircleImage(view.context, url, view)
}
