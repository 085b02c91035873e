package app.ui.helpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.composables.ComposeCalls;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.ui.composables.EmptyStateComponent;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.lazy.LazyItemScope;

// List item that shows the empty state with top padding.
final class ShareInviteLambda2 extends Lambda implements Function3 {
    public static final ShareInviteLambda2 INSTANCE = new ShareInviteLambda2();

    ShareInviteLambda2() {
        super(3);
    }

    public final void content(LazyItemScope item, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Bits 81 carry the change state of the scope and composer arguments; when neither changed
        // and the composer can skip, the body is skipped via skipToGroupEnd.
        if ((i & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1511908195, i, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareInviteActivityKt.lambda-2.<anonymous> (ShareInviteActivity.kt:492)");
            }
            // Only the top padding is set to 96; start, end and bottom keep their 0 dp
            // defaults.
            EmptyStateComponent.emptyState(2131952521, ComposeCalls.padding(Modifier.Companion, 0.0f, 96.0f, 0.0f, 0.0f), null, null, false, composer, 54, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // Both paths return, so skipToGroupEnd is reached only from the skip branch.
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object lazyItemScope, Object composer, Object num) {
        // The casts fail at runtime if the lazy list passes other argument types.
        content((LazyItemScope) lazyItemScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }
}
