/*
 * Opens the self-care portal in a web view and watches for its return URL. On exactly that URL it
 * shows a long confirmation toast and closes.
 */
package com.calralia.drive.ui.activities;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.calralia.drive.vanilla.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ULASelfCarePortalActivity extends WebViewActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_settings_quota;
	}

	@Override
	protected void loadContent() {
		String returnUrl = getString(R.string.ula_self_care_portal_return_url);
		try {
			// Encoded so the return URL can sit inside the portal URL's format argument; UTF-8 is
			// always supported, so the raw value is kept only in theory.
			returnUrl = URLEncoder.encode(returnUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8
		}
		String url = getString(R.string.ula_self_care_portal_url, returnUrl);
		super.setUrl(url);
		super.loadUrl();
	}

	@Override
	public int getNavigationItemId() {
		return R.id.navigation_item_settings;
	}

	@Override
	public boolean handleUrl(String url) {
		// Compared with the unencoded return URL, so only an exact match triggers the
		// confirmation.
		if (url.equals(getString(R.string.ula_self_care_portal_return_url))) {
			showConfirmation();
			super.close();
			return false;
		}

		return super.handleUrl(url);
	}

	@Override
	protected void showConfirmation() {
		final Toast toast = Toast.makeText(this, R.string.ula_self_care_portal_confirm_changes, Toast.LENGTH_LONG);
		toast.show();
		// Re-shows the toast about once a second for six seconds, plus once at the end, stretching
		// it past LENGTH_LONG.
		new CountDownTimer(6000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) { toast.show(); }
			@Override
			public void onFinish() { toast.show(); }
		}.start();
	}

}
