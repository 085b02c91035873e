package com.calralia.drive.ui.activities.root;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity class to be used for authenticating an account.
 */
public class AccountAuthenticatorActivity extends AppCompatActivity {

    /**
     * Stays null when the activity was not started through AccountManager; finish() then only
     * closes the activity.
     */
    private AccountAuthenticatorResponse authenticatorResponse = null;
    private Bundle resultBundle = null;

    @Override
    public void finish() {
        // Exactly one of onResult or onError reaches the caller, and only on the first finish()
        // call.
        if (authenticatorResponse != null) {
            // Send the result bundle back if set, otherwise send
            // an error.
            if (resultBundle != null) {
                authenticatorResponse.onResult(resultBundle);
            } else {
                authenticatorResponse.onError(
                        AccountManager.ERROR_CODE_CANCELED,
                        "canceled");
            }
            // Cleared so a repeated finish() cannot answer the same request twice.
            authenticatorResponse = null;
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Grab the AccountAuthenticatorResponse.
        authenticatorResponse = getIntent().getParcelableExtra(
                AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        // Tells the waiting AccountManager caller that the request is still being handled by this
        // activity.
        if (authenticatorResponse != null) {
            // Keep the transaction open for this response.
            authenticatorResponse.onRequestContinued();
        }
    }

    /**
     * Sets the result that will be sent as the result of this authentication request.
     *
     * @param result The result bundle for the request. May be null if the
     *            request is canceled.
     */
    public final void setResultBundle(Bundle result) {
        // Read only in finish(). A null result at that point is reported as a cancel.
        resultBundle = result;
    }
}
