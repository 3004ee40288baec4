/*
 * Feeds the category tabs, creating one CategoryFragment page per list entry from that entry's
 * path and using the entry's name as the tab title; the page count is simply the list size.
 */
package com.app.yasermall.ui.screens.category.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.app.yasermall.ui.screens.category.CategoryFragment
import com.app.yasermall.ui.screens.category.data.model.Category
import java.util.ArrayList

class CategoryTabPagerAdapter(
    fm: FragmentManager,
    private val categories: ArrayList<Category>,
) :
    FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int = categories.size

    /**
     * Each page receives only the category path, so the "All" entry added by the tab fragment
     * shows the parent category.
     */
    override fun getItem(position: Int): Fragment =
        CategoryFragment
            .newInstance(
                categories[position].path
            )

    override fun getPageTitle(position: Int): CharSequence? {
        return categories[position].name
    }
}
