/*
 * Loads images into ImageViews with Glide and shows a circular progress drawable as the
 * placeholder. Each helper does nothing when the context or the view is null. Requests go through
 * the application context. When a fast-load source is given, it is loaded with the same options as
 * a thumbnail until the main image arrives. The first two helpers turn a null image source into an
 * empty string, while setCircleImage passes null straight to Glide.
 */
package com.app.yasermall.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Glide image utilities helper
 */
object GlideImageUtils {
    /**
     * loads image to use centerCrop
     *
     * @param context image from context
     * @param imageToLoad image to be loaded
     * @param imageView image target
     * @param fastLoadUrl image loaded for fast loading
     * @param rounded image rounded with rounded radius, pass null or 0 to no rounded
     */
    fun setImageCenterCrop(
        context: Context?,
        imageToLoad: Any?,
        fastLoadUrl: Any? = null,
        imageView: ImageView?,
        rounded: Int? = 0
    ) {
        if (context != null && imageView != null) {
            // DATA caches only the fetched source on disk. dontTransform clears transformations,
            // and the transform call below then sets them on these same options in place, since
            // they are not reassigned.
            val requestOptions = RequestOptions()
                .placeholder(Utils.getCircularProgressDrawable(context))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate().dontTransform()
            // A radius of null or 0 gives a plain center crop. A radius of 16 center-crops and
            // then rounds each corner by 16 pixels.
            if (rounded != null && rounded != 0)
                requestOptions.transform(
                    CenterCrop(),
                    RoundedCorners(rounded)
                )
            else
                requestOptions.transform(CenterCrop())

            // The thumbnail shares requestOptions, so it gets the same placeholder, crop and
            // rounding as the main image.
            if (fastLoadUrl != null)
                Glide.with(context.applicationContext)
                    .load(if (imageToLoad != null) imageToLoad else "")
                    .apply(requestOptions)
                    .thumbnail(
                        Glide.with(context.applicationContext).load(fastLoadUrl)
                            .apply(requestOptions)
                    )
                    .into(imageView)
            else
                Glide.with(context.applicationContext)
                    .load(if (imageToLoad != null) imageToLoad else "")
                    .apply(requestOptions)
                    .into(imageView)
        }
    }

    fun setImage(
        context: Context?,
        imageToLoad: Any?,
        fastLoadUrl: Any? = null,
        imageView: ImageView?
    ) {
        if (context != null && imageView != null) {
            // fitCenter scales the whole image to fit inside the view without cropping. No disk
            // cache strategy is set here, so Glide's default applies.
            val requestOptions = RequestOptions()
                .fitCenter()
                .placeholder(Utils.getCircularProgressDrawable(context))
            // This has the same thumbnail branching as setImageCenterCrop, but it uses the
            // fit-center options.
            if (fastLoadUrl != null)
                Glide.with(context.applicationContext)
                    .load(if (imageToLoad != null) imageToLoad else "")
                    .apply(requestOptions)
                    .thumbnail(
                        Glide.with(context.applicationContext).load(fastLoadUrl)
                            .apply(requestOptions)
                    )
                    .into(imageView)
            else
                Glide.with(context.applicationContext)
                    .load(if (imageToLoad != null) imageToLoad else "")
                    .apply(requestOptions)
                    .into(imageView)

        }
    }

    /**
     * No fast-load thumbnail is offered here.
     */
    fun setCircleImage(context: Context?, imageToLoad: Any?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            val requestOptions = RequestOptions()
                .circleCrop()
                .placeholder(Utils.getCircularProgressDrawable(context))
            // asBitmap decodes a single still bitmap, so an animated source shows one frame.
            // circleCrop cuts a circle from the centered square.
            Glide.with(context.applicationContext)
                .asBitmap()
                .load(imageToLoad).apply(requestOptions).into(imageView)
        }
    }
}
