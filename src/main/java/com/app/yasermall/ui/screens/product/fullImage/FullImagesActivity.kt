/*
 * Opens a screen that hosts FullImagesFragment for a list of images. startFullImagesActivity puts
 * the list into the intent under the key "images", and getFragment reads the same key back to
 * build the fragment from it.
 */
package com.app.yasermall.ui.screens.product.fullImage

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.homeScreen.data.model.Image

class FullImagesActivity : BaseGeneralActivity() {


    private var images: ArrayList<Image>? = null
    override fun getFragment(): Fragment {
        intent.extras?.let { bundle ->
            images = bundle.getParcelableArrayList("images")!!
        }
        // If the intent has no extras, images stays null and the !! here throws. Extras without
        // the "images" key throw inside the let above instead.
        return images?.let { FullImagesFragment.newInstance(images = it) }!!
    }

    override fun getFragmentTag(): String = "FullImagesFragment"

    companion object {
        private const val TAG: String = "FullImagesActivity"

        fun startFullImagesActivity(
            context: Context,
            images: ArrayList<Image>
        ) {
            val intent = Intent(context, FullImagesActivity::class.java)
            intent.putParcelableArrayListExtra("images", images)
            startActivityWithAnim(context, intent)
        }
    }
}
