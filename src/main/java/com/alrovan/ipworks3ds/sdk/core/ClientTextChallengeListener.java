package com.alrovan.ipworks3ds.sdk.core;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.text.ChallengeActivity;

import com.alrovan.ipworks3ds.sdk.R;

/** Challenge screen of UI type 01: a text box; submit sends its text as the challenge data. */
public class ClientTextChallengeListener extends ChallengeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChallengeView(this, getApplicationContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout data = (LinearLayout) findViewById(R.id.challengeDataLayout);
                submitInput(((EditText) data.getChildAt(0)).getText().toString(), ClientTextChallengeListener.this);
            }
        });
    }
}
