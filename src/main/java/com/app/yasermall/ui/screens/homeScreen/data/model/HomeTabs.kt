/*
 * Defines the app's navigation tabs, each tying a navigation item id to an unselected icon, a
 * selected icon and a title string. getIcon merges the two icons into one drawable that switches
 * on the checked state. The companion maps a navigation id back to its tab and falls back to HOME.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.app.yasermall.R
import com.app.yasermall.utils.TintUtils

enum class HomeTabs (val id: Int, @DrawableRes private val iconNormalId: Int, @DrawableRes private val iconSelectedId: Int, @StringRes val textId: Int){
    HOME(R.id.navigation_home, R.drawable.ic_home_unselected, R.drawable.ic_home_selected, R.string.title_home),
    CATEGORIES (R.id.navigation_categories, R.drawable.ic_categories_unselected, R.drawable.ic_categories_selected, R.string.title_categories),
    DEALS (R.id.navigation_deals, R.drawable.ic_deals_unselected, R.drawable.ic_deals_selected, R.string.title_deals),
    CART (R.id.navigation_cart, R.drawable.ic_cart_unselected, R.drawable.ic_cart_selected, R.string.title_cart);
    fun getIcon(context: Context): Drawable{
        // The !! throws a NullPointerException if getSelectorDrawable returns null, so both
        // drawable ids must resolve.
        return TintUtils.getSelectorDrawable(context, TintUtils.StateListDrawableStates.CHECKED, iconNormalId, iconSelectedId)!!
    }

    companion object{
        @JvmStatic
        fun defaultValue(): HomeTabs{
            return HOME
        }

        // Falls back to the default tab when no tab has the given id
        @JvmStatic
        fun from(id: Int): HomeTabs{
            // This is a linear scan in declaration order, and the first match wins. values()
            // allocates a new array on each call. For example, an unknown id such as 0 finds no
            // match and returns HOME.
            for (item in values()){
                if(item.id == id){
                    return item
                }
            }
            return defaultValue()
        }
    }
}
