/*
 * Keeps a WebView from loading content itself: resource requests are answered with an empty body,
 * and every navigation is overridden. A navigation whose host, scheme and path all match fixed
 * values hands its query string to the listener. Other navigations are logged, as are resource
 * requests that neither match nor have a blank path.
 */
package app.text;
import nts.ErrorText;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrovan.ipworks3ds.sdk.core.ClientWebChallengeListener;

import java.io.ByteArrayInputStream;

public class ChallengeWebViewClient extends WebViewClient {

	public ClientWebChallengeListener listener;

	public ChallengeWebViewClient(ClientWebChallengeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// A null URL returns null, which lets the WebView load that request normally.
		return url == null ? null : this.buildEmptyResponse(Uri.parse(url));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null && url.length() != 0) {
			Uri uri = Uri.parse(url);
			if (this.isChallengeUri(uri)) {
				String query = uri.getQuery();
				// An empty or missing query is not forwarded.
				if (query != null && query.length() > 0) {
					this.listener.る(query);
				}
			} else {
				SdkInstance.INSTANCE.logInfo(ErrorText.decodeRun(160, 34, 81) + url);
			}
		}

		// Always true, so the WebView never follows a link itself, matching or not.
		return true;
	}

	public boolean isChallengeUri(Uri uri) {
		// Comparisons ignore case; a null host, scheme or path makes its comparison false.
		return ErrorText.decodeRun(127, 6, 113).equalsIgnoreCase(uri.getHost()) &&
				ErrorText.decodeRun(133, 5, 7).equalsIgnoreCase(uri.getScheme()) &&
				ErrorText.decodeRun(138, 10, 103).equalsIgnoreCase(uri.getPath());
	}

	public final WebResourceResponse buildEmptyResponse(Uri uri) {
		if (!this.isChallengeUri(uri) && !this.isBlankPath(uri)) {
			SdkInstance.INSTANCE.logInfo(ErrorText.decodeRun(69, 34, 67) + uri.toString());
		}

		return new WebResourceResponse(ErrorText.decodeRun(103, 24, 95), SdkInstance.UTF_8.toString(), new ByteArrayInputStream(new byte[0]));
	}

	public final boolean isBlankPath(Uri uri) {
		// A null path counts as blank.
		return uri.getPath() == null || uri.getPath().equals(ErrorText.decodeRun(148, 12, 19));
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		return this.buildEmptyResponse(request.getUrl());
	}
}
