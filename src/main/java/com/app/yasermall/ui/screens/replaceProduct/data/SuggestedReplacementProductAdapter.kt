/*
 * Backs a ViewPager2 with one SuggestReplacementProductFragment per ProductOrderResponse, created
 * on demand by position, with the page count taken from the list size.
 */
package com.app.yasermall.ui.screens.replaceProduct.data

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.yasermall.ui.screens.replaceProduct.SuggestReplacementProductFragment

class SuggestedReplacementProductAdapter(
    fragment: Fragment,
    private val listOfPagerContents: List<ProductOrderResponse>
): FragmentStateAdapter(fragment){
    override fun getItemCount(): Int = listOfPagerContents.size

    override fun createFragment(position: Int): Fragment {
        return SuggestReplacementProductFragment.newInstance(listOfPagerContents[position])
    }

}
