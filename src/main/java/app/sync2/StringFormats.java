/*
 * Turns failures into short error codes and user-facing messages, and sorts exceptions for retry
 * handling. A code is a prefix plus a number, built by formatErrorCode: "AND-" by default, "HTTP-"
 * for HTTP statuses, and "PER-" for the two persisted ids set in the static initializer.
 * errorCodeOf and errorMessageOf choose the code and the text by exception class.
 * showErrorSnackbar, withErrorCode and appendErrorCode join text and code as "text (code)".
 * Persisted ids stand for stored errors and are turned back into text by errorMessage.
 */
package app.sync2;

import android.content.Context;
import android.view.View;

import network.ApiException;

import com.calralia.drive.sync.SyncWorker;

import errors.CryptoException;
import errors.LocalStorageException;
import errors.NetworkIoException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import kotlin.jvm.internal.Intrinsics;

import status.ErrorDetail;
import transfer.TransferTask;
import ui.SnackbarUtils;

public abstract class StringFormats {

    private static final String persistedErrorId1;

    private static final String persistedErrorId2;

    /**
     * Joins the parts without a separator: 404 with "HTTP-" gives "HTTP-404".
     */
    public static final String formatErrorCode(int code, String errorPrefix) {
        Intrinsics.checkNotNullParameter(errorPrefix, "errorPrefix");
        return errorPrefix + code;
    }

    // $FF: synthetic method
    public static String formatErrorCodeWithDefaults(int code, String errorPrefix, int mask, Object marker) {
        // Bit 1 means errorPrefix was left out, so the code gets "AND-"; every call in this class
        // passes 1 and null to get that prefix.
        if ((mask & 1) != 0) {
            errorPrefix = "AND-";
        }

        return formatErrorCode(code, errorPrefix);
    }

    public static final String notFoundCode() {
        return httpErrorCode(404);
    }

    /**
     * API and server errors return the server's message; every other exception gets an AND- code
     * chosen by its class, and classes not listed get AND-999. The SSL subclasses are tested
     * before SSLException because each one is also an SSLException and would otherwise get
     * AND-101.
     */
    public static final String errorCodeOf(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        String result;
        if (throwable instanceof ApiException) {
            result = ((ApiException)throwable).getError().getMessage();
        } else {
            int code;
            String message;
            if (throwable instanceof SyncWorker.ServerException) {
                ErrorDetail detail = ((SyncWorker.ServerException)throwable).getResult().getDetail();
                message = detail != null ? detail.getMessage() : null;
                // A server error without a detail, or with a detail that has no message, falls
                // back to AND-999.
                if (message == null) {
                    message = formatErrorCodeWithDefaults(999, null, 1, null);
                }

                result = message;
            } else {
                String formatted;
                if (throwable instanceof SocketTimeoutException) {
                    code = 100;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof SocketException) {
                    code = 107;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof SSLHandshakeException) {
                    code = 104;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof SSLKeyException) {
                    code = 102;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof SSLProtocolException) {
                    code = 103;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof SSLPeerUnverifiedException) {
                    code = 105;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof SSLException) {
                    code = 101;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof UnknownHostException) {
                    code = 106;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof SyncWorker.QuotaException) {
                    code = 150;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof LocalStorageException) {
                    code = 10;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof NetworkIoException) {
                    code = 54;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else if (throwable instanceof CryptoException) {
                    // An "Encrypt" action gives AND-200; any other action, null included, gives
                    // AND-201.
                    code = Intrinsics.areEqual(((CryptoException)throwable).getAction(), "Encrypt") ? 200 : 201;
                    formatted = formatErrorCodeWithDefaults(code, null, 1, null);
                } else {
                    formatted = formatErrorCodeWithDefaults(999, null, 1, null);
                }

                result = formatted;
            }
        }

        return result;
    }

    public static final String httpErrorCode(int code) {
        return formatErrorCode(code, "HTTP-");
    }

    public static final String errorMessageOf(Throwable throwable, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Tests the classes in the order shown. Every SSL subclass shares the SSLException text,
        // and a null or unlisted throwable gets the last, generic resource.
        int resId = throwable instanceof SyncWorker.QuotaException ? 2131952607 : (throwable instanceof LocalStorageException ? 2131952372 : (throwable instanceof SSLException ? 2131952261 : (throwable instanceof UnknownHostException ? 2131952263 : (throwable instanceof SocketTimeoutException ? 2131952262 : (throwable instanceof SocketException ? 2131952258 : (throwable instanceof CryptoException ? (Intrinsics.areEqual(((CryptoException)throwable).getAction(), "Encrypt") ? 2131952008 : 2131951994) : 2131951895))))));
        String message = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        return message;
    }

    public static final String persistedErrorMessage(String errorId, Context context) {
        int resId;
        Intrinsics.checkNotNullParameter(errorId, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the two PER- ids are accepted, and any other id throws IllegalArgumentException
        // that names it; errorMessage checks the id before calling here.
        if (Intrinsics.areEqual(errorId, persistedErrorId1)) {
            resId = 2131952039;
        } else {
            if (!Intrinsics.areEqual(errorId, persistedErrorId2)) {
                StringBuilder builder = new StringBuilder();
                throw new IllegalArgumentException(builder.append("invalid persisted error id (").append(errorId).append(")").toString());
            }

            resId = 2131952372;
        }

        String message = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        return message;
    }

    public static final String getPersistedErrorId2() {
        return persistedErrorId2;
    }

    public static final String getPersistedErrorId1() {
        return persistedErrorId1;
    }

    public static final boolean isRetryableError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        // The test is by class only: retry, conflict and cancel exceptions count.
        return throwable instanceof SyncWorker.RetryException || throwable instanceof TransferTask.Conflict || throwable instanceof SyncWorker.CancelException;
    }

    public static final boolean isUserActionRequired(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        // A local-storage failure always counts; an ApiException counts only when its error
        // reports isRetryable().
        return throwable instanceof LocalStorageException || throwable instanceof ApiException && ((ApiException)throwable).getError().isRetryable();
    }

    /**
     * This check and the two that follow give false for anything but an ApiException, and
     * otherwise return the matching flag of its error.
     */
    public static final boolean isRetryPrompt(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        return throwable instanceof ApiException && ((ApiException)throwable).getError().isRetryPrompt();
    }

    public static final boolean isFatal(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        return throwable instanceof ApiException && ((ApiException)throwable).getError().isFatal();
    }

    public static final boolean isTransient(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        return throwable instanceof ApiException && ((ApiException)throwable).getError().isTransient();
    }

    public static final void showErrorSnackbar(View view, String message, Integer messageRes, Integer errorCodeRes, String errorCode) {
        Intrinsics.checkNotNullParameter(view, "view");
        String text;
        String code;
        // An explicit message is used before messageRes, and an explicit errorCode before
        // errorCodeRes, which gets the AND- prefix. Nothing is shown when either the text or the
        // code ends up null; messageRes with errorCodeRes 54 shows the resource text followed by "
        // (AND-54)".
        if (message == null && messageRes != null) {
            text = view.getContext().getString(messageRes);
        } else {
            text = message;
        }

        if (errorCode == null && errorCodeRes != null) {
            code = formatErrorCodeWithDefaults(errorCodeRes, null, 1, null);
        } else {
            code = errorCode;
        }

        if (text != null && code != null) {
            SnackbarUtils.showSnackbarWithDefaults(view, 0, appendErrorCode(text, code), null, 0, 24, null);
        }
    }

    // $FF: synthetic method
    public static void showErrorSnackbarWithDefaults(View view, String message, Integer messageRes, Integer errorCodeRes, String errorCode, int mask, Object marker) {
        // Bits 2, 4, 8 and 16 each null one of the four optional arguments; view has no bit and is
        // always passed through.
        if ((mask & 2) != 0) {
            message = null;
        }

        if ((mask & 4) != 0) {
            messageRes = null;
        }

        if ((mask & 8) != 0) {
            errorCodeRes = null;
        }

        if ((mask & 16) != 0) {
            errorCode = null;
        }

        showErrorSnackbar(view, message, messageRes, errorCodeRes, errorCode);
    }

    public static final String withErrorCode(String message, int errorCode) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        // "Upload failed" with 10 gives "Upload failed (AND-10)".
        return appendErrorCode(message, formatErrorCodeWithDefaults(errorCode, null, 1, null));
    }

    public static final String appendErrorCode(String message, String errorCode) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        return message + " (" + errorCode + ")";
    }

    /** The text of an error stored while no screen could show it: one of the persisted ids, or the stored text itself. */
    public static final String errorMessage(String persistedError, Context context) {
        // Any other string, null included, is taken to be message text already and comes back
        // unchanged.
        if (Intrinsics.areEqual(persistedError, persistedErrorId1) || Intrinsics.areEqual(persistedError, persistedErrorId2)) {
            return persistedErrorMessage(persistedError, context);
        }
        return persistedError;
    }

    /** The persisted error of an ended session or a failed login. */
    public static final String sessionOrLoginError() {
        return persistedErrorId1;
    }

    /** The persisted error of a second factor asked for again. */
    public static final String multiFactorRequiredError() {
        return persistedErrorId2;
    }

    /** At most maxLength characters: a longer text is cut and ends with an ellipsis. */
    public static final String ellipsize(String text, int maxLength) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Lengths are counted in UTF-16 chars. With maxLength 5, "abcdefgh" becomes "abcd…", five
        // chars in all, and a maxLength of 0 or below turns any non-empty text into the ellipsis
        // alone.
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, Math.max(0, maxLength - 1)) + "\u2026";
    }

    static {
        // The ids are "PER-1" and "PER-2", and both persisted-error helpers compare against these
        // exact strings.
        persistedErrorId1 = formatErrorCode(1, "PER-");
        persistedErrorId2 = formatErrorCode(2, "PER-");
    }

    /** Fills the placeholders of [format] with [args], in the default locale. */
    public static String format(String format, Object... args) {
        // A placeholder without a matching argument makes String.format throw an
        // IllegalFormatException.
        return String.format(format, args);
    }
}
