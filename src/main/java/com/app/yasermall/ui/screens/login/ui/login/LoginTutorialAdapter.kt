/*
 * Feeds the login intro pager: each page position gets a new content fragment whose arguments
 * carry the LandingItem at that index. The page count comes from mPageNumbers (3 unless another
 * value is passed), not from the list size, so the list must hold at least that many items or
 * createFragment indexes past its end.
 */
package com.app.yasermall.ui.screens.login.ui.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.yasermall.ui.screens.login.data.model.LandingItem

class LoginTutorialAdapter(
    fragment: Fragment,
    private val listOfPagerContents: ArrayList<LandingItem>,
    private val mPageNumbers: Int = 3
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return mPageNumbers
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = LoginViewPagerContentFragment()
        val bundle = Bundle()
        bundle.putSerializable(LoginViewPagerContentFragment.INTRO_OBJECT, listOfPagerContents[position])
        fragment.arguments = bundle
        return fragment
    }
}
