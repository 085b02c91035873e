/*
 * Shows one vector icon with a string-resource description through a reusable stateless instance.
 * invoke converts the boxed flag to int and delegates to Content.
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

final class TextEditorLambda4 extends Lambda implements Function2 {
    public static final TextEditorLambda4 INSTANCE = new TextEditorLambda4();

    TextEditorLambda4() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer $composer, int $changed) {
        // The icon is drawn unless flags & 11 gives 2 and the composer is skipping. Flags 2 yield
        // 2 and may skip, while flags 6 yield 2 as well, since bit 4 lies outside the mask.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1460960540, $changed, -1, "com.calralia.drive.ui.activities.ComposableSingletons$TextEditorActivityKt.lambda-4.<anonymous> (TextEditorActivity.kt:285)");
            }
            // The icon image comes from the vector resource id and its description from the string
            // id; no other state is read.
            ComposeCalls.Icon(VectorResources_androidKt.vectorResource(ImageVector.Companion, 2131231015, $composer, 56), StringResources_androidKt.stringResource(2131951875, $composer, 6), null, 0L, $composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
