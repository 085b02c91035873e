/*
 * Emits a single image-or-icon widget from fixed resource ids through a public, stateless, shared
 * instance. invoke unboxes the change flag and calls Content, which draws the widget or skips the
 * group.
 */
package app.ui.helpers;

import app.ui.composables.WidgetsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class VersionsLambda2 extends Lambda implements Function2 {
    public static final VersionsLambda2 INSTANCE = new VersionsLambda2();

    VersionsLambda2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer $composer, int $changed) {
        // The widget is emitted unless the flags masked with 11 equal 2 and the composer can skip.
        // Flags 2 may skip; flags 3 always draw.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-929044271, $changed, -1, "com.calralia.drive.ui.activities.ComposableSingletons$VersionsActivityKt.lambda-2.<anonymous> (VersionsActivity.kt:249)");
            }
            // Passes two resource ids, three nulls and the flags 3078 and 22 to
            // fileFolderImageOrIcon.
            WidgetsKt.fileFolderImageOrIcon(2131231084, null, null, 2131099801, null, $composer, 3078, 22);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
