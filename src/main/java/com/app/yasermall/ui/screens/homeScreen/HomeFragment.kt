package com.app.yasermall.ui.screens.homeScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.databinding.FragmentHomeBinding
import com.app.yasermall.ui.HomeGeneralActivity
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.ui.screens.homeScreen.data.AdsDialog
import com.app.yasermall.ui.screens.homeScreen.data.HomeHelper
import com.app.yasermall.ui.screens.homeScreen.data.HomeViewModel
import com.app.yasermall.ui.screens.homeScreen.data.HomeViewModelFactory
import com.app.yasermall.ui.screens.homeScreen.data.model.AdsSection
import com.app.yasermall.ui.screens.homeScreen.data.model.BannerSection
import com.app.yasermall.ui.screens.homeScreen.data.model.CategorySection
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeCallback
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeResponse
import com.app.yasermall.ui.screens.homeScreen.listeners.BottomNavigationCallback
import com.app.yasermall.ui.screens.login.LoginGeneralActivity
import com.app.yasermall.utils.Constants
import com.app.yasermall.utils.LanguageManager
import com.app.yasermall.utils.SessionManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.eventbus.ChangeLanguageEventBus
import com.app.yasermall.utils.eventbus.LogoutEventBus
import com.app.yasermall.utils.eventbus.NetwrokEventBus
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.model.ListItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home tab: banners, top categories, ads and product modules from getHome in one list, plus
 * the pop-up ad; it also carries out the drawer's logout and language change.
 */
class HomeFragment : BaseFragment(), CategoryActions, HomeCallback, BottomNavigationCallback {

    private var binding: FragmentHomeBinding? = null
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var homeHelper: HomeHelper

    private val adapter by lazy {
        GeneralBindingListAdapter(
            context, this
        )
    }

    companion object {
        const val TAG = "HomeFragment"
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeViewModel = getViewModel(HomeViewModel::class.java, HomeViewModelFactory())
        homeHelper = HomeHelper(this, homeViewModel, binding!!, this)
        setupRecyclerView()
        if (isConnected()) {
            getHomeData()
        } else {
            binding!!.progressLayout.root.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        binding!!.baseRecyclerView.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@HomeFragment.context)
            adapter = this@HomeFragment.adapter
        }
        // The product, module and category rows take the view model and this fragment.
        adapter.setExtraParams(homeViewModel, this)
    }

    private fun getHomeData() {
        binding!!.progressLayout.root.visibility = View.VISIBLE
        // HomeHelper hides the progress on the result and also posts the cart count for the badge.
        homeHelper.getHomeData()
    }

    /**
     * Rows in order: banners, top categories, ads, then the modules; empty sections are left out.
     */
    override fun showHomeData(homeResponse: HomeResponse) {
        val items = ArrayList<ListItem>()
        if (homeResponse.banners.isNotEmpty()) items.add(BannerSection(homeResponse.banners, this))
        if (homeResponse.categories.isNotEmpty()) items.add(CategorySection(homeResponse.categories))
        if (homeResponse.ads.isNotEmpty()) items.add(AdsSection(homeResponse.ads, this))
        items.addAll(homeResponse.modules.filter { it.products.isNotEmpty() })
        adapter.updateList(items)
        showPopupAds(homeResponse)
    }

    /**
     * The pop-up ad shows once per process, with the first ad of the list.
     */
    private fun showPopupAds(homeResponse: HomeResponse) {
        if (!Constants.IS_POP_ADS_OPENED && !homeResponse.adsPopup.isNullOrEmpty()) {
            Constants.IS_POP_ADS_OPENED = true
            AdsDialog(mContext, homeResponse.adsPopup!![0]).show()
        }
    }

    /**
     * The session is cleared (the language stays) and the login screen replaces every screen.
     */
    override fun logout() {
        SessionManager.clearDataLogout()
        LoginGeneralActivity.getLoginActivity(mContext)
        activity?.finishAffinity()
    }

    /**
     * A real change switches between Arabic and English and restarts the home screen in the new
     * language; otherwise only the push topic was updated.
     */
    override fun changeLanguage(languageChange: Boolean) {
        if (languageChange) {
            SessionManager.setSelectedLanguage(
                if (LanguageManager.getLanguage() == Constants.LANGUAGE_CODE_ARABIC) Constants.LANGUAGE_CODE_ENGLISH
                else Constants.LANGUAGE_CODE_ARABIC
            )
            HomeGeneralActivity.startHomeGeneralActivity(mContext)
            activity?.finishAffinity()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogoutEventBus) {
        if (event.logoutAPI) homeHelper.logout() else logout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeLanguageEventBus) {
        homeHelper.updatePushTopic(event.languageChange)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetwrokEventBus) {
        onNetworkConnectivityChanged(isConnected())
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

    override fun onNavigationItemReselected() {
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }
}
