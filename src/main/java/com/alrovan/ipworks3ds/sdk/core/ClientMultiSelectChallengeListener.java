package com.alrovan.ipworks3ds.sdk.core;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.text.ChallengeActivity;
import app.text.CloneableOptionList;

import com.alrovan.ipworks3ds.sdk.R;

/** Challenge screen of UI type 03: one check box per option; submit sends the checked options' names, comma-separated. */
public class ClientMultiSelectChallengeListener extends ChallengeActivity {
    public CloneableOptionList selectInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChallengeView(this, getApplicationContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout data = (LinearLayout) findViewById(R.id.challengeDataLayout);
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < data.getChildCount(); i++) {
                    if (((CheckBox) data.getChildAt(i)).isChecked()) {
                        names.append(names.length() > 0 ? "," : "").append(ClientSingleSelectorChallengeListener.option(selectInfo, i).name);
                    }
                }
                submitInput(names.toString(), ClientMultiSelectChallengeListener.this);
            }
        });
    }

    /** Takes the options (the engine's select list) before the view is built. */
    public void ᇁ(CloneableOptionList selectInfo) {
        this.selectInfo = selectInfo;
    }

    /** The options' texts, in list order; null without a list. */
    public String[] る() {
        return ClientSingleSelectorChallengeListener.labels(selectInfo);
    }
}
