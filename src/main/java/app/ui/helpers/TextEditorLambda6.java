/*
 * Draws a single vector icon with a description from a string resource, using one reusable
 * instance. invoke unboxes the flag and calls Content, which either emits the icon or skips its
 * group.
 */
package app.ui.helpers;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;

import app.ui.composables.ComposeCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class TextEditorLambda6 extends Lambda implements Function2 {
    public static final TextEditorLambda6 INSTANCE = new TextEditorLambda6();

    TextEditorLambda6() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer $composer, int $changed) {
        // Drawing happens unless (flags & 11) == 2 and the composer can skip. Flags 2 may skip;
        // flags 8 mask to 8 and always draw.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1772997188, $changed, -1, "com.calralia.drive.ui.activities.ComposableSingletons$TextEditorActivityKt.lambda-6.<anonymous> (TextEditorActivity.kt:325)");
            }
            // The vector id sets the image and the string id sets the description. Both are looked
            // up on every pass that is not skipped.
            ComposeCalls.Icon(VectorResources_androidKt.vectorResource(ImageVector.Companion, 2131231116, $composer, 56), StringResources_androidKt.stringResource(2131951873, $composer, 6), null, 0L, $composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
