/*
 * Shows one intro page: it inflates its layout, reads the LandingItem its adapter stored under
 * INTRO_OBJECT, and puts that item's title, body and animation into the views.
 */
package com.app.yasermall.ui.screens.login.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.yasermall.databinding.LoginViewPagerContentBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.login.data.model.LandingItem

class LoginViewPagerContentFragment : BaseFragment() {

    private lateinit var binding: LoginViewPagerContentBinding

    companion object {
        const val INTRO_OBJECT = "INTRO_OBJECT"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginViewPagerContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the arguments or the key are absent, the views keep whatever the layout defines.
        if (arguments != null && arguments!!.containsKey(INTRO_OBJECT)) {
            val introObject: LandingItem = arguments!!.getSerializable(INTRO_OBJECT) as LandingItem
            binding.mainBoardingTv.text = introObject.title
            binding.secondaryBoardingTv.text = introObject.body
            changeImage(introObject.imageRes)
        }
    }

    /**
     * Listeners from an earlier animation are removed before the new resource is set and played,
     * so they do not fire for this one.
     */
    private fun changeImage(imageRes: Int) {
        binding.boardingIV.removeAllAnimatorListeners()
        binding.boardingIV.setAnimation(imageRes)
        binding.boardingIV.playAnimation()
    }

}
