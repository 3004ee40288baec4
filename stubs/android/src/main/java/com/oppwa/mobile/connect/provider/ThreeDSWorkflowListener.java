// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.provider;

import android.app.Activity;

/** Gives the provider the activity to show a 3-D Secure challenge in. */
public interface ThreeDSWorkflowListener {
    Activity onThreeDSChallengeRequired();
}
