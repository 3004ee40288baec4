package com.alrovan.ipworks3ds.sdk.core;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import app.text.BufferPair;
import app.text.ChallengeActivity;
import app.text.CloneableOptionList;
import app.text.Holder;

import com.alrovan.ipworks3ds.sdk.R;

/** Challenge screen of UI type 02: one radio button per option; submit sends the chosen option's name. */
public class ClientSingleSelectorChallengeListener extends ChallengeActivity {
    public CloneableOptionList selectInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChallengeView(this, getApplicationContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioGroup group = (RadioGroup) ((LinearLayout) findViewById(R.id.challengeDataLayout)).getChildAt(0);
                int checked = group.getCheckedRadioButtonId();
                if (checked != -1) {
                    submitInput(option(selectInfo, checked - radioIdBase).name, ClientSingleSelectorChallengeListener.this);
                }
            }
        });
    }

    /** Takes the options (the engine's select list) before the view is built. */
    public void ᇁ(CloneableOptionList selectInfo) {
        this.selectInfo = selectInfo;
    }

    /** The options' texts, in list order; null without a list. */
    public String[] る() {
        return labels(selectInfo);
    }

    public static BufferPair option(CloneableOptionList list, int index) {
        return ((Holder) list.get(index)).inner;
    }

    public static String[] labels(CloneableOptionList list) {
        if (list == null) {
            return null;
        }
        String[] labels = new String[list.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = option(list, i).value;
        }
        return labels;
    }
}
