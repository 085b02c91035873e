/*
 * Runs a single sign-on login in a web view and returns the resulting session to the caller. The
 * login page is loaded with an extra HTTP header, and progress updates show and hide a progress
 * bar. A connectivity receiver, registered in onResume and removed in onPause, swaps between an
 * offline message and the page. Once isSsoComplete accepts a URL, onSsoComplete returns its
 * cookies and base URL with RESULT_OK and finishes.
 */
package com.calralia.drive.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calralia.core.net.UrlParams;
import logging.Logger;
import com.calralia.drive.util.DeviceUtils;
import com.calralia.drive.security.SsoWebClient;
import com.calralia.drive.ui.animation.ViewAnimator;
import com.calralia.drive.ui.web.ProgressListener;
import com.calralia.drive.ui.web.SsoChromeClient;
import com.calralia.drive.ui.widgets.OXTextView;
import com.calralia.drive.vanilla.R;

import java.util.Map;

public class VodafoneSSOLoginActivity extends AppCompatActivity implements SsoWebClient.SsoListener, ProgressListener {

	private WebView webView;
	private View workingView;
	private ProgressBar progressBar;

	/**
	 * Cookie name fragment loaded from resources; a cookie string containing it marks the login as
	 * complete.
	 */
	private String ssoKey;
	/**
	 * True while the progress bar and working view are shown, so onProgressChanged shows and hides
	 * them only once per load.
	 */
	private boolean loading;
	private OXTextView offlineMessageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vodafone_sso_login);

		String loginUrl = getString(R.string.sso_login_url);
		ssoKey = getString(R.string.sso_login_key);
		SsoChromeClient chromeClient = new SsoChromeClient(this);
		SsoWebClient webClient = new SsoWebClient(this);

		// The map is passed to loadUrl as additional HTTP headers, not query parameters, and the
		// same header is sent again on a reconnect reload.
		Map<String, String> params = UrlParams.create(1);
		params.put("oxvfclient", "oxdrive");

		webView = (WebView) findViewById(R.id.webview_content);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowContentAccess(false);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webClient);
		webView.setBackgroundColor(getResources().getColor(R.color.app_color_primary));
		webView.loadUrl(loginUrl, params);
		workingView = findViewById(R.id.webview_working);
		progressBar = (ProgressBar) findViewById(R.id.webview_progress);
		progressBar.setVisibility(View.GONE);
		offlineMessageView = (OXTextView) findViewById(R.id.offline_msg);
		offlineMessageView.setVisibility(View.GONE);
		// An unknown host is checked before general network loss, so its message wins; either case
		// hides the working view.
		if (DeviceUtils.isUnknownHost()) {
			offlineMessageView.setText(R.string.net_error_unknown_host_vodafone);
			offlineMessageView.setVisibility(View.VISIBLE);
			workingView.setVisibility(View.GONE);
		}
		else if (!DeviceUtils.isNetworkAvailable()) {
			offlineMessageView.setText(R.string.net_error_disabled_vodafone);
			offlineMessageView.setVisibility(View.VISIBLE);
			workingView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Must stay paired with the registration in onResume, because unregistering a receiver
		// that is not registered throws IllegalArgumentException.
		unregisterReceiver(connectivityReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerConnectivityReceiver();
	}

	private void registerConnectivityReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.wifi.STATE_CHANGE");
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(connectivityReceiver, intentFilter);
	}

	public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// A broadcast without extras counts as disconnected even if the network is up.
			Bundle extras = intent.getExtras();
			if (extras != null && DeviceUtils.isNetworkAvailable()) {
				updateConnectivityState(true);
			}
			else {
				updateConnectivityState(false);
			}
		}
	};

	private void updateConnectivityState(boolean connected) {
		if (connected) {
			offlineMessageView.setVisibility(View.GONE);
			workingView.setVisibility(View.VISIBLE);

			String loginUrl = getString(R.string.sso_login_url);
			// Reloads only when the view has no URL yet or is still on the login page. A blank
			// page is loaded first, and loading is set so a later progress update at 95 or more
			// hides the indicator.
			if (TextUtils.isEmpty(webView.getUrl()) || webView.getUrl().contains(loginUrl)) {
				// Still on the SSO login page: reload it.
				progressBar.setVisibility(View.VISIBLE);
				loading = true;
				webView.loadUrl("about:blank");
				Map<String, String> params = UrlParams.create(1);
				params.put("oxvfclient", "oxdrive");
				webView.loadUrl(loginUrl, params);
			}
			else {
				// Already past the login page: hide the working view.
				workingView.setVisibility(View.GONE);
			}

			webView.setVisibility(View.VISIBLE);
		}
		else {
			// If neither condition holds, for example because the network came back between the
			// broadcast and this check, the views are left as they are.
			if (DeviceUtils.isUnknownHost()) {
				workingView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				loading = false;
				offlineMessageView.setText(R.string.net_error_unknown_host_vodafone);
				offlineMessageView.setVisibility(View.VISIBLE);
			}
			else if (!DeviceUtils.isNetworkAvailable()) {
				workingView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				loading = false;
				offlineMessageView.setText(R.string.net_error_disabled_vodafone);
				offlineMessageView.setVisibility(View.VISIBLE);
			}
		}
	}

	// SsoListener

	@Override
	public boolean isSsoComplete(String url) {
		// An empty URL never completes the login.
		if (TextUtils.isEmpty(url)) { return false; }

		String cookie = CookieManager.getInstance().getCookie(url);
		boolean hasCookie = cookie != null && cookie.contains(ssoKey);  // Login complete. Cookie is available.

		// Redirected pages ending with this fragment also count as complete.
		boolean hackRedirection = url.endsWith("/#!!");

		return hasCookie || hackRedirection;
	}

	@Override
	public void onSsoComplete(String baseUri) {
		Logger.debug(this, "SSO is finished with %s", baseUri);
		// Loading stops before the result is built so the page does not keep navigating after
		// login.
		webView.stopLoading();
		ViewAnimator.hide(workingView);

		// The cookie is null if none is stored for baseUri, and it is passed through as is.
		String cookie = CookieManager.getInstance().getCookie(baseUri);
		Intent intent = new Intent();
		intent.putExtra("com.calralia.drive.intent.Extra.COOKIES", cookie);
		intent.putExtra("com.calralia.drive.intent.Extra.SERVER_URL", baseUri);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onProgressChanged(int newProgress) {
		// Shows the indicator once progress is between 1 and 94 and hides it at 95 or more. For
		// example, 10 shows it and sets loading, 60 changes nothing, and 100 hides it and clears
		// loading.
		if (newProgress > 0 && newProgress < 95 && !loading) {
			ViewAnimator.show(progressBar);
			ViewAnimator.show(workingView);
			loading = true;

		} else if (newProgress >= 95 && loading) {
			ViewAnimator.hide(progressBar);
			ViewAnimator.hide(workingView);
			loading = false;
		}
		// The bar value updates on every call, even while the bar is hidden.
		progressBar.setProgress(newProgress);
		
		// If there is currently no Internet, hide the web view
		if (!DeviceUtils.isNetworkAvailable()) {
			webView.setVisibility(View.GONE);
		}
	}

}
