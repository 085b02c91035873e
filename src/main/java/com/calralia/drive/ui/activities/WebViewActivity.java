package com.calralia.drive.ui.activities;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calralia.drive.ui.activities.root.BaseActivity;
import com.calralia.drive.vanilla.R;

/**
 * A web page of the navigation menu: the address (extra SERVER_URL) in a web view, under the title
 * the menu gives (extra NAME). Screens of their own build the address in loadContent and may keep
 * the web view from following a link (handleUrl).
 */
public class WebViewActivity extends BaseActivity {

	public static final String EXTRA_URL = "com.calralia.drive.intent.Extra.SERVER_URL";
	public static final String EXTRA_NAME = "com.calralia.drive.intent.Extra.NAME";

	private WebView webView;
	private String url;

	protected int getLayoutId() {
		return R.layout.activity_web_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		setupBackNavigation();
		if (getIntent().hasExtra(EXTRA_NAME)) {
			setTitle(getIntent().getStringExtra(EXTRA_NAME));
		}
		webView = findViewById(R.id.web_view);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return !handleUrl(request.getUrl().toString());
			}
		});
		url = getIntent().getStringExtra(EXTRA_URL);
		loadContent();
	}

	/** Shows the page; by default the one the intent names. */
	protected void loadContent() {
		loadUrl();
	}

	protected void setUrl(String url) {
		this.url = url;
	}

	protected void loadUrl() {
		webView.loadUrl(url);
	}

	/** True where the web view is to follow [url]. */
	public boolean handleUrl(String url) {
		return true;
	}

	/** Tells the user that the page's changes were taken; nothing by default. */
	protected void showConfirmation() {
	}

	/** Leaves the page. */
	protected void close() {
		finish();
	}
}
