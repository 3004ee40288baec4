/*
 * Connects the home screen's ViewModel requests to the fragment UI. Each public method observes a
 * LiveData result with the fragment as lifecycle owner and ignores null and LOADING states. On
 * SUCCESS with data, it forwards to HomeCallback; on any other final state, it shows an error
 * snackbar on binding.container. Loading the home data also posts the cart count through EventBus
 * and hides the progress layout once a final state arrives.
 */
package com.app.yasermall.ui.screens.homeScreen.data

import androidx.lifecycle.LiveData

import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentHomeBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeCallback
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeResponse
import com.app.yasermall.ui.screens.homeScreen.data.model.UpdateLanguage
import com.app.yasermall.utils.LanguageManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.eventbus.CartCounterEventBus

import org.greenrobot.eventbus.EventBus

class HomeHelper(
    private val baseFragment: BaseFragment,
    private val homeViewModel: HomeViewModel,
    private val binding: FragmentHomeBinding,
    private val homeCallback: HomeCallback
) {
    private  var getHomeData: LiveData<*>? = null
    fun getHomeData() {
        // The observer only receives updates while the fragment's lifecycle is at least started,
        // so results that arrive in the background are delivered on return.
        getHomeData =  homeViewModel.getHomeData().apply { observe(baseFragment){
            if (it != null && it.status != Status.LOADING) {
                if (it.status == Status.SUCCESS && it.data != null) {
                    homeCallback.showHomeData(it.data as HomeResponse)
                    // The cart count comes from the same response, is converted with toInt() and
                    // is posted after showHomeData.
                    EventBus.getDefault().post( CartCounterEventBus(((it.data) as HomeResponse).cart.toInt()) )
                } else{
                    SnackbarManager.showErrorSnackbar(binding.container, error = it.error)
                }
                // The fragment shows the progress layout when it asks for the data.
                binding.progressLayout.root.visibility = android.view.View.GONE
            }
        } }
    }


    fun logout() {
        // Nothing is observed when logout() returns null.
        homeViewModel.logout()?.observe(baseFragment){
            if (it != null && it.status != Status.LOADING) {
                if (it.status == Status.SUCCESS && it.data != null) {
                    homeCallback.logout()
                } else{
                    SnackbarManager.showErrorSnackbar(binding.container, error = it.error)
                }
            }
        }
    }


    fun updatePushTopic(languageChange: Boolean){
        // When languageChange is true, the topic is the opposite of the current language: current
        // "en-gb" gives "ar", and current "ar" gives "en-gb". When it is false, the topic matches
        // the current language, with every language other than "ar" mapped to "en-gb".
        val topic = if (languageChange){if (LanguageManager.getLanguage() != "ar")  "ar" else "en-gb"}
        else if (LanguageManager.getLanguage() == "ar")  "ar"  else "en-gb"

      val request =  UpdateLanguage(topic)
        homeViewModel.updatePushTopic(request)?.observe(baseFragment){
            if (it != null && it.status != Status.LOADING) {
                if (it.status == Status.SUCCESS && it.data != null) {
                    // The same flag that chose the topic is passed on to the callback.
                    homeCallback.changeLanguage(languageChange)
                } else{
                    SnackbarManager.showErrorSnackbar(binding.container, error = it.error)
                }
            }
        }


    }



}
