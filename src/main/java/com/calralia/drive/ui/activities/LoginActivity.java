/*
 * Collects a username and password, passes them to AuthManager and, on success, returns the
 * session's account bundle as the authenticator result. Credentials come from saved state or the
 * intent; the same object is filled in at login and saved again on configuration changes. Failures
 * arrive as AuthListener callbacks and as SyncErrorEvent posts on EventBus, registered between
 * onStart and onStop. The form is re-enabled on a cancelled login, and on any error event that
 * ErrorHandler does not handle itself. A global layout listener hides the header when the layout
 * shrinks below its first measured height. onResume opens onboarding when no server is configured,
 * and onPause cancels any login in progress.
 */
package com.calralia.drive.ui.activities;

import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calralia.drive.service.NetworkUtils;
import com.calralia.drive.data.BroadcastReceiverBase;
import com.calralia.drive.data.events.SyncErrorEvent;
import com.calralia.drive.data.events.SyncErrorType;
import com.calralia.drive.auth.AuthManager;
import com.calralia.drive.security.Credentials;
import com.calralia.drive.session.SessionManager;
import com.calralia.drive.config.AppConfig;
import com.calralia.drive.view.common.errors.ErrorHandler;
import com.calralia.drive.ui.activities.root.AccountAuthenticatorActivity;
import com.calralia.drive.ui.widgets.ProgressButton;
import com.calralia.drive.util.Notifications;
import com.calralia.drive.vanilla.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends AccountAuthenticatorActivity implements TextView.OnEditorActionListener, AuthManager.AuthListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final String CREDENTIALS = "com.calralia.drive.ui.activities.LoginActivity.mCredentials";

    private EditText usernameField, passwordField;
    private ProgressButton loginButton;
    private View headerView;
    private View loginLayout;
    /**
     * headerHeight holds the login layout's height from the first layout pass and serves as the
     * baseline; headerHidden prevents toggling the header again on every layout pass.
     */
    private int headerHeight;
    private boolean headerHidden;

    /**
     * Registered in onResume only when a server is configured, and unregistered in onPause.
     */
    private final SyncStatusReceiver syncReceiver = new SyncStatusReceiver();

    /** authentication state */
    private Credentials credentials;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // initialize toolbar without title
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
                if (shouldShowHomeUp()) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            }
        }

        loginLayout = findViewById(R.id.login_layout);
        loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Touching the layout clears both field errors after 100 ms; returning false lets the
        // touch continue to other handlers.
        loginLayout.setOnTouchListener((v, e) -> {
            clearErrorDelayed(usernameField, 100);
            clearErrorDelayed(passwordField, 100);
            return false;
        });

        headerView = findViewById(R.id.login_header);

        usernameField = findViewById(R.id.login_username);
        usernameField.setOnEditorActionListener(this);

        CharSequence label = getText(R.string.login_button);
        passwordField = findViewById(R.id.login_password);
        // Labels the keyboard action key of the password field with the login button text.
        passwordField.setImeActionLabel(label, 66);
        passwordField.setOnEditorActionListener(this);

        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener((v) -> attemptLogin());

        // Restored credentials take precedence over those carried by the intent.
        if (savedInstanceState != null) {
            credentials = savedInstanceState.getParcelable(CREDENTIALS);
        } else {
            credentials = Credentials.fromIntent(getIntent());
        }

        // Only a non-empty username is copied into the form; the password field is never
        // prefilled.
        if (credentials != null) {
            String username = credentials.getUsername();
            if (!TextUtils.isEmpty(username)) {
                usernameField.setText(username);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putParcelable(CREDENTIALS, credentials);
    }

    /**
     * Always true, so onCreate always enables the home-up arrow when an action bar exists.
     */
    private boolean shouldShowHomeUp() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing only while started means error events are handled only when the screen is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a configured server there is nothing to log in to, so onboarding opens instead
        // of registering the receiver.
        if (AppConfig.SessionPrefs.getServer() == null) {
            openOnboarding();
        } else {
            syncReceiver.register(this);
        }
    }

    @Override
    protected void onPause() {
        // Cancels a pending login before leaving, so its callbacks do not arrive while paused.
        AuthManager.getInstance().cancel();
        syncReceiver.unregister(this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow opens onboarding, and the item is still passed on to the superclass.
            openOnboarding();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Editor actions without a key event, as sent by soft keyboard action buttons, are not
        // handled here and return false.
        if (event == null) {
            return false;
        }

        if (v == usernameField) {
            // Enter in the username field moves focus to the password; Enter in the password field
            // starts the login.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                passwordField.requestFocus();
                return true;
            }
        } else if (v == passwordField) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                attemptLogin();
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(SyncErrorEvent errorEvent) {
        // When ErrorHandler consumes the event, this method returns without re-enabling the form.
        if (ErrorHandler.handle(errorEvent, this)) {
            return;
        }
        setFormEnabled(true);
        // A LOGIN error shows the fixed invalid-credentials text; any other error shows its own
        // message. Both appear on the password field.
        if (errorEvent.getType() == SyncErrorType.LOGIN) {
            String errorMessage = getString(R.string.login_error_invalid_credentials);
            showError(passwordField, errorMessage);
        } else {
            String errorMessage = errorEvent.getMessage(this);
            showError(passwordField, errorMessage);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Example: first pass height 1800 is stored. When the keyboard shrinks the layout to 1000,
        // the difference is -800 and the header is hidden. Back at 1800, the difference is 0 and
        // the header shows again. These checks run only while one of the fields has focus.
        if (headerHeight == 0) {
            headerHeight = loginLayout.getHeight();
        }

        if (usernameField.hasFocus() || passwordField.hasFocus()) {
            int currentHeight = loginLayout.getHeight();
            int keyboardHeight = currentHeight - headerHeight;

            if (keyboardHeight >= 0 && headerHidden) {
                headerHidden = false;
                showHeader(currentHeight);
            } else if (keyboardHeight < 0 && !headerHidden) {
                headerHidden = true;
                hideHeader(currentHeight);
            }
        }
    }

    @Override
    public void onLoginCancelled(OperationCanceledException cause) {
        setFormEnabled(true);
    }

    @Override
    public void onLoginSuccess() {
        // The account bundle from SessionManager becomes the authenticator result before the
        // screen closes.
        setResultBundle(SessionManager.getInstance().getAccountBundle());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only toggles visibility; currentHeight is not used, and a missing header view is tolerated.
     */
    private void showHeader(int currentHeight) {
        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    private void hideHeader(int currentHeight) {
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order: network, empty username, empty password. Each check stops at its first
     * error and shows it on the relevant field. Only after all pass is the form disabled and the
     * login sent.
     */
    private void attemptLogin() {
        if (!NetworkUtils.isNetworkEnabled()) {
            String errorMessage = getString(R.string.net_error_disabled);
            showError(usernameField, errorMessage);
            return;
        }

        // check for empty username/password first
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();

        if (TextUtils.isEmpty(username)) {
            String errorMessage = getString(R.string.login_error_empty_username);
            showError(usernameField, errorMessage);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            String errorMessage = getString(R.string.login_error_empty_password);
            showError(passwordField, errorMessage);
            return;
        }

        setFormEnabled(false);

        // Fills the existing credentials object rather than creating a new one, so it is the one
        // saved in onSaveInstanceState.
        credentials.setUsername(username);
        credentials.setPassword(password);
        AuthManager.getInstance().login(credentials, this);
    }

    private void clearErrorDelayed(final EditText view, long delay) {
        // A Handler created without a Looper posts to the calling thread's looper, here the UI
        // thread.
        new Handler().postDelayed(() -> view.setError(null), delay);
    }

    private void showError(final EditText inputField, String errorMessage) {
        inputField.requestFocus();
        inputField.setError(errorMessage);
        // Errors clear themselves after 5000 ms.
        clearErrorDelayed(inputField, 5000);
    }

    private void openOnboarding() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before leaving for onboarding.
        imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
        startActivity(OnboardingActivity.createIntent(this, true, true));
    }

    /**
     * Disabling the fields shows progress on the login button and hides the home-up arrow;
     * enabling reverses both.
     */
    public void setFormEnabled(boolean enabled) {
        usernameField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
        loginButton.setProgressVisible(!enabled);
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * Cancels the sync notification whenever a sync-started, sync-completed or sync-info broadcast
     * arrives.
     */
    private static class SyncStatusReceiver extends BroadcastReceiverBase {

        @Override
        protected IntentFilter createIntentFilter(Context context) {
            IntentFilter statusIntentFilter = new IntentFilter();
            statusIntentFilter.addAction("com.calralia.drive.intent.Action.SYNC_STARTED");
            statusIntentFilter.addAction("com.calralia.drive.intent.Action.SYNC_COMPLETED");
            statusIntentFilter.addAction("com.calralia.drive.intent.Action.SYNC_INFO");
            // Priority 1 puts this receiver ahead of default-priority receivers for ordered
            // broadcasts.
            statusIntentFilter.setPriority(1);
            return statusIntentFilter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Notifications.cancel(R.id.notification_sync);
        }
    }
}
