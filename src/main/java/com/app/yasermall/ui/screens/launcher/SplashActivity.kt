/*
 * Plays the Lottie splash animation, then routes the user by login state. With no stored access
 * token it opens login, and otherwise it opens home. Either way it finishes itself. The end
 * listener is attached before playback is scheduled, so the end event is always caught.
 */
package com.app.yasermall.ui.screens.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.app.yasermall.R
import com.app.yasermall.ui.HomeGeneralActivity
import com.app.yasermall.ui.screens.login.LoginGeneralActivity
import com.app.yasermall.utils.SessionManager
import com.app.yasermall.utils.UiUtils

class SplashActivity : AppCompatActivity() {


    var boardingIV : LottieAnimationView?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        boardingIV=findViewById(R.id.boardingIV)

        UiUtils.setFullScreenAndShowStatusBar(this)
        startProcess()
    }

    private fun startProcess() {
        // Clearing old listeners keeps a repeated startProcess from navigating twice when the
        // animation ends.
        boardingIV!!.removeAllAnimatorListeners()
        boardingIV!!.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // A null token and an empty token both count as logged out.
                if (SessionManager.getAccessToken().isNullOrEmpty()){
                    LoginGeneralActivity.getLoginActivity(this@SplashActivity)
                }else{
                    HomeGeneralActivity.startHomeGeneralActivity(this@SplashActivity)
                }

                // Finishing means Back from the next screen does not return to the splash.
                finish()
            }
        })
        val handler = Handler(mainLooper)
        // The animation is loaded and started on the main thread 100 ms after onCreate, once the
        // listener is already in place.
        handler.postDelayed({
            boardingIV!!.setAnimation(R.raw.splash_screen)
            boardingIV!!.playAnimation()
        }, 100)

    }
}
