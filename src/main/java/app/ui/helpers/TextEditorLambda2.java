/*
 * Draws one icon from a vector resource, with a content description from a string resource, using
 * a stateless shared instance. invoke unboxes the change flag and passes it to Content.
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

final class TextEditorLambda2 extends Lambda implements Function2 {
    public static final TextEditorLambda2 INSTANCE = new TextEditorLambda2();

    TextEditorLambda2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer $composer, int $changed) {
        // The icon is emitted unless the flags masked with 11 equal 2 and the composer allows
        // skipping. Flags 2 can skip, while flags 3 mask to 3 and always draw. The skip path calls
        // skipToGroupEnd.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1177567772, $changed, -1, "com.calralia.drive.ui.activities.ComposableSingletons$TextEditorActivityKt.lambda-2.<anonymous> (TextEditorActivity.kt:247)");
            }
            // The vector image is resolved through ImageVector.Companion, and the string id
            // supplies the description.
            ComposeCalls.Icon(VectorResources_androidKt.vectorResource(ImageVector.Companion, 2131231005, $composer, 56), StringResources_androidKt.stringResource(2131951866, $composer, 6), null, 0L, $composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
