/*
 * Onboarding page data: three keysList rows of two string resource ids each, and three raw image
 * resources listed in the same order.
 */
package com.app.yasermall.ui.screens.login.data;

import com.app.yasermall.R;

public interface LandingPageConstants {

    int[][] keysList = {
            {R.string.welcome, R.string.welcome_label},
            {R.string.choose_products, R.string.choose_products_label},
            {R.string.fast_delivery, R.string.fast_delivery_label}
    };

    int[] imagesResId = {
            R.raw.onbarding_01_welcome,
            R.raw.onbarding_02_choose_products,
            R.raw.onboarding_03_fast_delivery
    };
}
