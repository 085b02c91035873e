/*
 * Drives the app's startup screens as a sequence of StartupStep values. It exposes the current
 * step, a loading flag, the last result or error event and the MFA session through LiveData. An
 * int stored under mAppStartState records which setup screen to resume after a restart: 1 relogin,
 * 2 automatic upload, 3 selective, 4 MFA session renew, 5 notifications, 0 none. navigateTo takes
 * the step just finished and computes the next, writing or clearing that int as it goes. Login,
 * server check and MFA calls go through ExportQueue with handler objects that receive this view
 * model. publishResult is the shared exit that stops loading and may reset the session or post an
 * AppError.
 */
package app.model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.calralia.drive.R;
import com.calralia.drive.sync.SyncService;
import com.calralia.drive.ui.activities.LogoutActivity;

import app.account.AccountStore;
import app.account.Credentials;
import app.bottomsheet.AppError;
import app.core.VersionInfo;
import app.log.ExportStore;
import app.mfa.MfaInfo;
import app.mfa.MfaSession;
import app.network.ApiResponse;
import app.network.ExportQueue;
import app.network.NetworkClient;
import app.network.ResponseCallback;
import app.privacy.PrivacyHelper;
import app.requests.MfaCodeRequest;
import app.settings.AppSettings;
import app.root.RootIds;
import app.root.RootType;
import app.sync2.AnimationUtils;
import app.sync2.ErrorCodes;
import app.sync2.FileIntents;
import app.sync2.NotificationChannelsKt;
import app.sync2.NotificationPermission;
import app.sync2.UrlUtils;

import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class StartupViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    public static final int TOTAL_STEPS = 8;
    /**
     * Holds the current StartupStep and starts at SPLASH; setters here use setValue, so updates
     * must run on the main thread.
     */
    private MutableLiveData navigationState;
    private MutableLiveData loadingState;
    /**
     * Holds the last FileOperationEvent passed to publishResult, until clearResult sets it back to
     * null.
     */
    private MutableLiveData resultState;
    /**
     * Read by hasPendingMfa and submitMfaCode; an MFA code can only be sent while it holds a
     * session with MfaInfo.
     */
    private MutableLiveData mfaSessionState;
    private final FormState uiState;
    private boolean busy;
    private final boolean ready;
    private boolean hasAccount;
    private boolean needsRelogin;
    private boolean serverConfigured;
    private boolean showUpgradeReset;
    private final boolean serverUrlEmpty;

    /**
     * The server, account and relogin flags are read from storage once here. Later changes to
     * settings are not seen until restart resets them or a new instance is made.
     */
    public StartupViewModel() {
        this.serverUrlEmpty = ((CharSequence) "").length() == 0;
        AppSettings appSettings = AppSettings.INSTANCE;
        this.serverConfigured = appSettings.isServerConfigured();
        this.hasAccount = AccountStore.INSTANCE.isLoggedIn();
        // Start state 1 means a relogin was pending when the app last stopped.
        this.needsRelogin = isStartState(1);
        this.ready = true;
        this.uiState = new FormState(false, null, null, null, null, false, null, null, 255, null);
        this.navigationState = new MutableLiveData(StartupStep.SPLASH);
        this.loadingState = new MutableLiveData(Boolean.FALSE);
        this.resultState = new MutableLiveData(null);
        this.mfaSessionState = new MutableLiveData(null);
        this.showUpgradeReset = AppSettings.getBoolean$default(appSettings, "com.calralia.drive.model.Settings.mShowUpgradeReset", false, 2, null);
    }

    private final boolean isStartState(int state) {
        // A missing key reads as 0, so with no saved state only isStartState(0) is true.
        return AppSettings.getInt$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mAppStartState", 0, 2, null) == state;
    }

    private final void handleLoginResponse(ApiResponse.FileOperationEvent response) {
        publishResult(response, this.navigationState.getValue() == StartupStep.LOGIN, true);
    }

    private final void loadServerSettings() {
        ExportQueue.fetchServerSettings(ExportStore.queue.getContext(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse responseWrapper) {
                responseWrapper.handle(new ServerSettingsHandler(StartupViewModel.this));
            }
        });
    }

    private final void loadPrivateData() {
        ExportQueue.fetchPrivateData(ExportStore.queue.getContext(), RootIds.getRootId(RootType.Private), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse responseWrapper) {
                responseWrapper.handle(new PrivateDataHandler(StartupViewModel.this));
            }
        });
    }

    private final void loadAccountInfo() {
        ExportQueue.fetchAccountInfo(ExportStore.queue.getContext(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse responseWrapper) {
                responseWrapper.handle(new AccountInfoHandler(StartupViewModel.this));
            }
        });
    }

    private final void loadDevices() {
        ExportQueue.fetchDevices$default(ExportStore.queue.getContext(), null, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse responseWrapper) {
                responseWrapper.handle(new DevicesHandler(StartupViewModel.this));
            }
        }, 2, null);
    }

    /**
     * Kept as the single point every "all setup done" path goes through; today it just finishes
     * startup.
     */
    private final StartupStep resolveAfterAuth() {
        return completeStartup();
    }

    private final StartupStep completeStartup() {
        // Clearing the saved state to 0 here means the next launch skips every setup screen and
        // reaches completeStartup again.
        resetStartState();
        return StartupStep.DONE;
    }

    private final void startSync() {
        // Syncs the private root, using the id RootIds holds at call time.
        SyncService.start(RootIds.getRootId(RootType.Private));
    }

    /**
     * Saves 5 before returning NOTIFICATION_SETUP so a restart resumes at that screen through
     * resolveStartState. When notifications are allowed it moves on to the upload check.
     */
    private final StartupStep checkNotificationSetup() {
        StartupStep step;
        if (NotificationPermission.isRequired() && !NotificationChannelsKt.getNotificationManager().areNotificationsEnabled()) {
            AppSettings.put$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mAppStartState", 5, null, 4, null);
            step = StartupStep.NOTIFICATION_SETUP;
        } else {
            step = checkAutomaticUploadSetup();
        }
        return step;
    }

    /**
     * Saves 2 when automatic upload is not yet set up, and resolveStartState maps 2 back to
     * AUTOMATIC_UPLOAD_SETUP. Otherwise startup completes.
     */
    private final StartupStep checkAutomaticUploadSetup() {
        StartupStep step;
        if (!AnimationUtils.isAutomaticUploadSetup(VersionInfo.getContext())) {
            AppSettings.put$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mAppStartState", 2, null, 4, null);
            step = StartupStep.AUTOMATIC_UPLOAD_SETUP;
        } else {
            step = resolveAfterAuth();
        }
        return step;
    }

    /**
     * The order of checks is the priority. Server setup comes first, then a pending relogin, then
     * an MFA renew, then login, and only a logged-in user reaches the saved setup screens. For
     * example, saved state 3 with no account gives LOGIN, while with an account it gives
     * SELECTIVE_SETUP.
     */
    private final StartupStep resolveStartState() {
        StartupStep step;

        if (this.serverUrlEmpty && !this.serverConfigured) {
            step = StartupStep.SERVER_SETUP;
        } else if (this.needsRelogin) {
            step = StartupStep.RELOGIN;
        } else if (isStartState(4)) {
            // State 4 is rewritten to 1 before the renew screen shows. If the app stops mid-renew,
            // the next start sees needsRelogin and goes to RELOGIN.
            AppSettings.put$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mAppStartState", 1, null, 4, null);
            step = StartupStep.MULTI_FACTOR_SETUP_SESSION_RENEW;
        } else if (!this.hasAccount) {
            step = StartupStep.LOGIN;
        } else if (isStartState(3)) {
            step = StartupStep.SELECTIVE_SETUP;
        } else if (isStartState(5)) {
            step = StartupStep.NOTIFICATION_SETUP;
        } else if (isStartState(2)) {
            step = StartupStep.AUTOMATIC_UPLOAD_SETUP;
        } else {
            step = completeStartup();
        }
        return step;
    }

    private final void ensureServerUrl() {
        AppSettings appSettings = AppSettings.INSTANCE;
        // A non-empty stored URL is left untouched.
        if (((CharSequence) AppSettings.getString$default(appSettings, "com.calralia.drive.model.Settings.mServerBaseUrl", null, 2, null)).length() > 0) {
            return;
        }
        if (((CharSequence) "").length() > 0) {
            AppSettings.put$default(appSettings, "com.calralia.drive.model.Settings.mServerBaseUrl", "", null, 4, null);
        }
    }

    /**
     * Clears settings, cancels network calls, drops root ids and logs the account out.
     * setPendingReset runs after clear so the flag survives the wipe.
     */
    private final void resetSession() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.clear();
        NetworkClient.cancelAll();
        RootIds.INSTANCE.clear();
        appSettings.setPendingReset(true);
        AccountStore.INSTANCE.setLoggedIn(false);
    }

    private final void resetStartState() {
        AppSettings.put$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mAppStartState", 0, null, 4, null);
    }

    /**
     * Wipes the stored server URL so a bad address is not kept. A null response becomes a 404
     * event, which is published without resetting the session or posting to the event bus.
     */
    final void showLoginError(ApiResponse.FileOperationEvent response) {
        AppSettings.put$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mServerBaseUrl", "", null, 4, null);
        ApiResponse.FileOperationEvent fileOperationEvent = response == null ? new ApiResponse.FileOperationEvent(404, null, null, null, null, null, null, 126, null) : response;
        publishResult(fileOperationEvent, false, false);
    }

    /**
     * Always stores the event and turns loading off. navigate wipes the whole session through
     * resetSession, and notify posts an AppError built from the same event to the default
     * EventBus.
     */
    final void publishResult(ApiResponse.FileOperationEvent response, boolean navigate, boolean notify) {
        this.resultState.setValue(response);
        this.loadingState.setValue(Boolean.FALSE);
        if (navigate) {
            resetSession();
        }
        if (notify) {
            org.greenrobot.eventbus.EventBus.getDefault().post(AppError.AppErrorFactory.create(response));
        }
    }

    public final MutableLiveData getLoadingState() {
        return this.loadingState;
    }

    public final boolean hasPendingMfa() {
        MfaInfo mfaInfo;
        MfaSession mfaSession = (MfaSession) this.mfaSessionState.getValue();
        // True only when both the session and its MfaInfo are non-null.
        return ((mfaSession == null || (mfaInfo = mfaSession.getMfaInfo()) == null) ? null : mfaInfo) != null;
    }

    public final boolean isInitialized() {
        return this.ready;
    }

    /**
     * Clears the saved state and the account flags, then re-runs the SPLASH resolution. With state
     * 0, no account and no relogin, the next step is SERVER_SETUP when serverUrlEmpty holds and
     * LOGIN otherwise.
     */
    public final void restart() {
        resetStartState();
        if (this.serverUrlEmpty) {
            this.serverConfigured = false;
        }
        this.hasAccount = false;
        this.needsRelogin = false;
        navigateTo(StartupStep.SPLASH);
    }

    /**
     * Steps one screen back: LOGIN to SERVER_SETUP, MULTI_FACTOR_SETUP to LOGIN, and the renew
     * screen to RELOGIN. Other steps stay as they are, but the layout errors are stored and
     * loading is always switched off.
     */
    public final void onNavigationUpdated(List layoutErrors) {
        this.uiState.setLayoutErrors(layoutErrors);
        StartupStep step = (StartupStep) this.navigationState.getValue();
        if (step != null) {
            switch (step) {
                case LOGIN:
                    this.navigationState.setValue(StartupStep.SERVER_SETUP);
                    break;
                case MULTI_FACTOR_SETUP:
                    this.navigationState.setValue(StartupStep.LOGIN);
                    break;
                case MULTI_FACTOR_SETUP_SESSION_RENEW:
                    this.navigationState.setValue(StartupStep.RELOGIN);
                    break;
            }
        }
        this.loadingState.setValue(Boolean.FALSE);
    }

    public final void openHelp(Context context) {
        String string = context.getString(R.string.windows_setup_url);
        FileIntents.openUrl(context, string);
    }

    public final void openPrivacy(Context context) {
        PrivacyHelper.INSTANCE.open(context);
    }

    /**
     * Makes sure a server URL is stored before the request is sent. The callback gets both the
     * credentials and this view model, so its result can reach the LiveData here.
     */
    public final void login(Credentials credentials) {
        this.uiState.setSubmitting(true);
        this.loadingState.setValue(Boolean.TRUE);
        ensureServerUrl();
        timber.log.Timber.Forest.i("Attempting to log in to \"%s\"", credentials.getServerUrl());
        ExportQueue.login(credentials, new LoginResponseCallback(credentials, this));
    }

    public final void logout(Context context) {
        LogoutActivity.Companion.start(context);
    }

    /**
     * Needs a session with MfaInfo whose token and session id are non-null; a null token or id
     * throws NullPointerException before any request. Without MfaInfo a local error event is
     * published, which also clears the loading flag.
     */
    public final void submitMfaCode(String code) {
        this.uiState.setSubmitting(true);
        this.loadingState.setValue(Boolean.TRUE);
        MfaSession mfaSession = (MfaSession) this.mfaSessionState.getValue();
        MfaInfo mfaInfo = mfaSession != null ? mfaSession.getMfaInfo() : null;
        if (mfaInfo != null) {
            timber.log.Timber.Forest.i("Perform multi factor authentication");
            String token = mfaInfo.getToken();
            Objects.requireNonNull(token);
            String sessionId = mfaInfo.getSessionId();
            Objects.requireNonNull(sessionId);
            ExportQueue.submitMfa(token, sessionId, new MfaCodeRequest(code), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse responseWrapper) {
                    responseWrapper.handle(new MfaResultHandler(StartupViewModel.this));
                }
            });
            return;
        }
        ApiResponse.FileOperationEvent fileOperationEvent = new ApiResponse.FileOperationEvent(null, ErrorCodes.of$default(33, null, 1, null), null, null, VersionInfo.getContext().getString(R.string.login_shared_link_failed), null, null, 109, null);
        publishResult(fileOperationEvent, false, false);
    }

    public final void setServerUrl(String urlString) {
        this.uiState.setSubmitting(true);
        this.loadingState.setValue(Boolean.TRUE);
        // The normalized URL is stored before initClients so the rebuilt clients use it.
        AppSettings.put$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mServerBaseUrl", UrlUtils.normalize(urlString), null, 4, null);
        try {
            NetworkClient.initClients();
        } catch (Exception e) {
            ApiResponse.FileOperationEvent fileOperationEvent = new ApiResponse.FileOperationEvent(null, null, new UnknownHostException(), null, null, null, null, 123, null);
            showLoginError(fileOperationEvent);
            return;
        }
        ExportQueue.checkServer(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse responseWrapper) {
                responseWrapper.handle(new ServerCheckHandler(StartupViewModel.this));
            }
        });
    }

    public final void requestMfaCode() {
        // Unlike login and submitMfaCode, this does not mark the form as submitting.
        this.loadingState.setValue(Boolean.TRUE);
        timber.log.Timber.Forest.i("Prepare multi factor authentication");
        ExportQueue.prepareMfa(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse responseWrapper) {
                responseWrapper.handle(new MfaPrepareHandler(StartupViewModel.this));
            }
        });
    }

    /**
     * A null list does nothing; each element must be a TextInputLayout, or the cast throws
     * ClassCastException.
     */
    public final void clearLayoutErrors(List layouts) {
        if (layouts != null) {
            Iterator it = layouts.iterator();
            while (it.hasNext()) {
                this.uiState.clearLayoutError((TextInputLayout) it.next());
            }
        }
    }

    public final void dismissUpgradeReset() {
        // Persists the dismissal and updates the cached flag, so both this instance and later ones
        // see it.
        AppSettings.put$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mShowUpgradeReset", Boolean.FALSE, null, 4, null);
        this.showUpgradeReset = false;
    }

    public final void clearResult() {
        this.resultState.setValue(null);
    }

    /**
     * Takes the step the user just finished and computes the next one. For example, after LOGIN
     * with notifications allowed and upload set up, the chain reaches completeStartup, which saves
     * 0 and shows DONE. The settings commit and the sync start happen once per login or MFA
     * completion.
     */
    public final void navigateTo(StartupStep _navigationState) {
        FormState.clear$default(this.uiState, null, 1, null);
        MutableLiveData stateLiveData = this.navigationState;
        StartupStep nextStep;
        switch (_navigationState) {
            case LOGIN:
            case MULTI_FACTOR_SETUP:
                nextStep = checkNotificationSetup();
                AppSettings.INSTANCE.commit();
                startSync();
                break;
            case NOTIFICATION_SETUP:
                nextStep = checkAutomaticUploadSetup();
                break;
            case AUTOMATIC_UPLOAD_SETUP:
                nextStep = resolveAfterAuth();
                break;
            case SPLASH:
                nextStep = resolveStartState();
                // Sync starts at launch only for an account already logged in; otherwise it waits
                // for the LOGIN or MFA branch.
                if (AccountStore.INSTANCE.isLoggedIn()) {
                    startSync();
                    break;
                }
                break;
            case RELOGIN:
            // These steps, and DONE itself, all finish startup and clear the saved state.
            case SELECTIVE_SETUP:
            case MULTI_FACTOR_SETUP_SESSION_RENEW:
            case DONE:
                nextStep = completeStartup();
                break;
            case SERVER_SETUP:
                // A confirmed server always leads to the login screen.
                nextStep = StartupStep.LOGIN;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // The step is published before loading turns off, so observers never see loading stop
        // while the old step is still current.
        stateLiveData.setValue(nextStep);
        this.loadingState.setValue(Boolean.FALSE);
    }

    public final String getPendingToken() {
        return null;
    }

    public final String getServerBaseUrl() {
        // Returns null while no server is configured, even if a URL is stored.
        return this.serverConfigured ? AppSettings.getString$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mServerBaseUrl", null, 2, null) : null;
    }

    public final String getAuthToken() {
        String token = AccountStore.INSTANCE.getToken();
        // An empty stored token counts as no token.
        return (token == null || token.length() == 0) ? null : token;
    }

    public final MutableLiveData getMfaSession() {
        return this.mfaSessionState;
    }

    public final MutableLiveData getNavigationState() {
        return this.navigationState;
    }

    public final MutableLiveData getUserState() {
        return this.resultState;
    }

    public final boolean isUpgradeResetShown() {
        return this.showUpgradeReset;
    }

    public final FormState getFormState() {
        return this.uiState;
    }

    public final boolean isAwaitingLoginOrMfa() {
        // True on the MFA or renew screens, and on the login screen only when serverUrlEmpty
        // holds.
        return (this.navigationState.getValue() == StartupStep.LOGIN && this.serverUrlEmpty) || this.navigationState.getValue() == StartupStep.MULTI_FACTOR_SETUP || this.navigationState.getValue() == StartupStep.MULTI_FACTOR_SETUP_SESSION_RENEW;
    }

    public final boolean isBusy() {
        return this.busy;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
