/*
 * Shows an error message in a one-button dialog activity. The Companion helpers turn a string, a
 * string resource, an AppError or a persisted error string into an intent carrying the message and
 * two flags (createIntent). They start it directly, or through a launcher from registerForResult
 * whose action runs when the activity finishes. onCreate reads the extras back, replaces the
 * message for session or login errors and picks the button label from the multi-factor flag.
 * ErrorDialogBuilder then decides whether the button logs out, restarts the app or just finishes.
 */
package com.calralia.drive.ui.activities.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calralia.drive.ui.activities.LogoutActivity;

import app.bottomsheet.AppError;
import events.ResetEvent;

import app.sync2.EventBus;
import app.sync2.FileIntents;
import app.sync2.StringFormats;

import errors.ErrorMessageFormatter;

import app.settings.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogActivity extends BaseDialogActivity {

    public static final Companion companion = new Companion(null);
    /**
     * Both fields hold the same Companion instance, so either name reaches the same helpers.
     */
    public static final Companion Companion = companion;

    /** Registers [caller]'s launcher of the error dialog; [action] runs when the dialog closes. */
    public static ActivityResultLauncher<Intent> register(ActivityResultCaller caller, Function0 action) {
        return companion.registerForResult(caller, action);
    }

    /** Shows [message] in the error dialog started by [launcher]. */
    public static void show(Context context, String message, ActivityResultLauncher<Intent> launcher) {
        companion.showMessage(context, message, launcher);
    }

    /** Shows the message [messageResId] with the error code [errorCode], e.g. "No network (AND-108)". */
    public static void show(Context context, int messageResId, int errorCode) {
        show(context, context.getString(messageResId), errorCode);
    }

    /** Shows [message] with the error code [errorCode]. */
    public static void show(Context context, String message, int errorCode) {
        // Mask 2 marks the launcher as omitted, so the dialog is started with startActivity and
        // nothing is notified when it closes.
        Companion.showMessageWithDefaults$default(companion, context, StringFormats.withErrorCode(message, errorCode), null, 2, null);
    }

    /** Shows [message] in the error dialog, with no result callback (the Kotlin callers' static form). */
    public static void showError(Context context, String message) {
        companion.showMessage(context, message, null);
    }
    /**
     * Starts false, the Java default; isCancelable returns it to the base class.
     */
    private boolean cancelable;

    public static final class Companion {

        private Companion() {
        }

        /**
         * The callback ignores the ActivityResult, so action runs whatever result code the dialog
         * activity ends with.
         */
        public final ActivityResultLauncher<Intent> registerForResult(ActivityResultCaller caller, final Function0 action) {
            Intrinsics.checkNotNullParameter(caller, "<this>");
            Intrinsics.checkNotNullParameter(action, "action");
            ActivityResultLauncher<Intent> activityResultLauncherRegisterForActivityResult = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> registerForResult$lambda$0(action, result));
            Intrinsics.checkNotNullExpressionValue(activityResultLauncherRegisterForActivityResult, "registerForActivityResult(...)");
            return activityResultLauncherRegisterForActivityResult;
        }

        private static final void registerForResult$lambda$0(Function0 $action, ActivityResult result) {
            Intrinsics.checkNotNullParameter($action, "$action");
            $action.invoke();
        }

        /**
         * Bit 2 of the mask forces the launcher to null even when one is passed. For example, mask
         * 2 starts without a launcher, while mask 0 uses the one given.
         */
        public static void showMessageWithDefaults$default(Companion companion, Context context, String str, ActivityResultLauncher activityResultLauncher, int i, Object obj) {
            ActivityResultLauncher launcher;
            if ((i & 2) != 0) {
                launcher = null;
            } else {
                launcher = activityResultLauncher;
            }
            companion.showMessage(context, str, (ActivityResultLauncher<Intent>) launcher);
        }

        /**
         * Plain messages set neither flag, so the dialog's button only finishes. With a launcher,
         * the start goes through the caller's registered contract and its action runs later;
         * without one, no result path exists.
         */
        public final void showMessage(Context $this$showMessageWithDefaults, String message, ActivityResultLauncher<Intent> launcher) {
            Intrinsics.checkNotNullParameter($this$showMessageWithDefaults, "<this>");
            Intrinsics.checkNotNullParameter(message, "message");
            Intent intent = createIntent($this$showMessageWithDefaults, message, false, false);
            if (launcher != null) {
                launcher.launch(intent);
            } else {
                $this$showMessageWithDefaults.startActivity(intent);
            }
        }

        public static void showErrorWithDefaults$default(Companion companion, Context context, int i, ActivityResultLauncher activityResultLauncher, int i2, Object obj) {
            ActivityResultLauncher launcher;
            if ((i2 & 2) != 0) {
                launcher = null;
            } else {
                launcher = activityResultLauncher;
            }
            companion.showError(context, i, (ActivityResultLauncher<Intent>) launcher);
        }

        /**
         * Resolves the resource text with the given context, then follows the plain-message path.
         */
        public final void showError(Context context, int messageResId, ActivityResultLauncher<Intent> launcher) {
            Intrinsics.checkNotNullParameter(context, "<this>");
            String string = context.getString(messageResId);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            showMessage(context, string, launcher);
        }

        /**
         * The text goes through StringFormats.ellipsize with maxLength and is always started
         * without a launcher.
         */
        public final void showTruncatedError(Context $this$showTruncatedError, int string, int maxLength) {
            Intrinsics.checkNotNullParameter($this$showTruncatedError, "<this>");
            String string2 = $this$showTruncatedError.getString(string);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            showMessageWithDefaults$default(this, $this$showTruncatedError, StringFormats.ellipsize(string2, maxLength), null, 2, null);
        }

        public static void showAppErrorWithDefaults$default(Companion companion, Context context, AppError appError, ActivityResultLauncher activityResultLauncher, int i, Object obj) {
            ActivityResultLauncher launcher;
            if ((i & 2) != 0) {
                launcher = null;
            } else {
                launcher = activityResultLauncher;
            }
            companion.showAppError(context, appError, (ActivityResultLauncher<Intent>) launcher);
        }

        /**
         * The flags come from ErrorMessageFormatter. This and startFromPersisted are the only
         * Companion paths that can lead to logout or restart.
         */
        public final void showAppError(Context context, AppError errorEvent, ActivityResultLauncher<Intent> launcher) {
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(errorEvent, "errorEvent");
            ErrorMessageFormatter formatter = new ErrorMessageFormatter(errorEvent.getError());
            Intent intent = createIntent(context, formatter.getMessage(context), formatter.isSessionOrLoginError(), formatter.isMultiFactorRequired());
            if (launcher != null) {
                launcher.launch(intent);
            } else {
                context.startActivity(intent);
            }
        }

        public final void startFromPersisted(Context context, String persistedError) {
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(persistedError, "persistedError");
            // Each flag is set when the persisted string equals the matching string from
            // StringFormats; any other string leaves both false.
            context.startActivity(createIntent(context, StringFormats.errorMessage(persistedError, context), Intrinsics.areEqual(persistedError, StringFormats.sessionOrLoginError()), Intrinsics.areEqual(persistedError, StringFormats.multiFactorRequiredError())));
        }

        /**
         * These three keys must match the ones onCreate reads; there, a missing EXTRA_MESSAGE
         * throws unless the session flag is set.
         */
        private final Intent createIntent(Context $this$createIntent, String message, boolean sessionOrLoginError, boolean multiFactorRequired) {
            Intent intent = new Intent($this$createIntent, ErrorDialogActivity.class);
            intent.putExtra("EXTRA_MESSAGE", message);
            intent.putExtra("EXTRA_SESSION_OR_LOGIN_ERROR", sessionOrLoginError);
            intent.putExtra("EXTRA_MULTI_FACTOR_REQUIRED_ERROR", multiFactorRequired);
            return intent;
        }

        /** Shows the error stored while no screen could show it. */
        public final void launch(Context context, String persistedError) {
            startFromPersisted(context, persistedError);
        }

        /** Default-argument bridge of showAppError, as the Kotlin callers' show(error) compiles. */
        public static void show(Companion companion, Context context, AppError appError, ActivityResultLauncher<Intent> launcher, int mask, Object marker) {
            showAppErrorWithDefaults$default(companion, context, appError, launcher, mask, marker);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static bridges through which ErrorDialogBuilder reaches the private restartApp and logout.
     */
    public static final void access$restartApp(ErrorDialogActivity activity) {
        activity.restartApp();
    }

    public static final void access$logout(ErrorDialogActivity activity, Context context) {
        activity.logout(context);
    }

    /**
     * Settings are cleared first so the start state written next survives the clear. The reset
     * event is posted before the launch intent starts, and this activity closes last.
     */
    private final void restartApp() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.clear();
        AppSettings.putInt$default(appSettings, "com.calralia.drive.model.Settings.mAppStartState", 4, null, 4, null);
        EventBus.post(new ResetEvent());
        startActivity(FileIntents.launchIntent(this));
        finish();
    }

    /**
     * Clears all settings before LogoutActivity starts; this activity is not finished here.
     */
    private final void logout(Context context) {
        AppSettings.INSTANCE.clear();
        LogoutActivity.Companion.start(context);
    }

    @Override
    public boolean isCancelable() {
        return this.cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras throw IllegalArgumentException, so every start must supply the keys
        // createIntent writes.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new IllegalArgumentException("unable to retrieve extras");
        }
        boolean sessionOrLoginError = extras.getBoolean("EXTRA_SESSION_OR_LOGIN_ERROR");
        boolean isMultiFactorRequired = extras.getBoolean("EXTRA_MULTI_FACTOR_REQUIRED_ERROR");
        String message;
        // A session or login error ignores EXTRA_MESSAGE and shows a fixed string passed through
        // StringFormats.ellipsize with a limit of 130.
        if (sessionOrLoginError) {
            String string = getString(2131952039);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            message = StringFormats.ellipsize(string, 130);
        } else {
            message = extras.getString("EXTRA_MESSAGE");
            if (message == null) {
                throw new IllegalArgumentException("unable to retrieve message");
            }
        }
        // The multi-factor flag only changes the button label here; ErrorDialogBuilder decides
        // what the button does.
        int buttonTextRes = isMultiFactorRequired ? 2131952371 : 2131951819;
        // The returned dialog is not shown here, because ErrorDialogBuilder calls show() itself.
        buildDialog(new ErrorDialogBuilder(message, buttonTextRes, sessionOrLoginError, this, isMultiFactorRequired));
    }
}
