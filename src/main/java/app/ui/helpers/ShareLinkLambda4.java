/*
 * Draws a single icon whose painter and content description come from fixed resource ids, through
 * one stateless shared instance. invoke unboxes the change flag and calls Content.
 */
package app.ui.helpers;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.composables.ComposeCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class ShareLinkLambda4 extends Lambda implements Function2 {
    public static final ShareLinkLambda4 INSTANCE = new ShareLinkLambda4();

    ShareLinkLambda4() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer $composer, int $changed) {
        // Content runs unless the flags masked with 11 equal 2 and the composer can skip. Flags 2
        // give 2 and may skip; flags 3 give 3 and always run.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1764890031, $changed, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareLinkActivityKt.lambda-4.<anonymous> (ShareLinkActivity.kt:327)");
            }
            // Both the painter and the description are resolved through the composer while this
            // composition is running.
            ComposeCalls.Icon(PainterResources_androidKt.painterResource(2131231007, $composer, 6), StringResources_androidKt.stringResource(2131952363, $composer, 6), null, 0L, $composer, 8, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
