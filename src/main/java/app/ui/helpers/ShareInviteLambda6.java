/*
 * Emits one text label read from a string resource and nothing else. invoke unboxes the composer
 * and the change flags and passes them to content.
 */
package app.ui.helpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.composables.ComposeCalls;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

// Plain text label.
final class ShareInviteLambda6 extends Lambda implements Function2 {
    public static final ShareInviteLambda6 INSTANCE = new ShareInviteLambda6();

    ShareInviteLambda6() {
        // Arity 2 covers the composer and the change flags.
        super(2);
    }

    public final void content(Composer composer, int i) {
        // Bits 11 hold the composer change state; when unchanged and skipping is allowed, only
        // skipToGroupEnd runs.
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // The body runs when, for example, i = 3, since 3 & 11 = 3 differs from 2. The body is
            // skipped when i = 2 and the composer is skipping.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-438207791, i, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareInviteActivityKt.lambda-6.<anonymous> (ShareInviteActivity.kt:853)");
            }
            ComposeCalls.Text(StringResources_androidKt.stringResource(2131952518, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            // Both paths return, so skipToGroupEnd is reached only from the skip branch.
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object num) {
        // A null flag value fails at intValue, and a non-Composer first argument fails the cast.
        content((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }
}
