package com.alrovan.ipworks3ds.sdk.core;

import android.os.Bundle;
import android.webkit.WebView;

import app.text.ChallengeActivity;
import app.text.ChallengeWebViewClient;

import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

/** Challenge screen of UI type 05: the ACS's HTML in a WebView; its form's query is the challenge data. */
public class ClientWebChallengeListener extends ChallengeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChallengeView(this, getApplicationContext(), null);
        WebView web = new WebView(this);
        web.setWebViewClient(new ChallengeWebViewClient(this));
        setContentView(web);
        // The engine gives the ACS's HTML under a name that the SDK hides.
        throw new SDKRuntimeException("ACS HTML field name absent");
    }

    /** Called by ChallengeWebViewClient with the query of the form the HTML submits. */
    public void る(String query) {
        submitInput(query, this);
    }
}
