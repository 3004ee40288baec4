package com.alrovan.ipworks3ds.sdk.core;

import android.os.Bundle;
import android.view.View;

import app.text.ChallengeActivity;

import nts.ErrorText;

/** Challenge screen of UI type 04: the user confirms out of band, then continue asks the engine again. */
public class ClientOutOfBandChallengeListener extends ChallengeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChallengeView(this, getApplicationContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitInput(null, ClientOutOfBandChallengeListener.this);
            }
        });
    }

    /** Whether the screen before was out of band too: the extra that ChallengeActivity.submitChallenge puts. */
    public boolean ᇁ() {
        return getIntent().getBooleanExtra(ErrorText.decodeStringC(155, 21, 10), false);
    }
}
