package app.ui.composables;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

/* The composable lambdas of Items.kt that capture nothing, made once and shared by every row. */
final class ItemsComposableSingletons {
    public static final ItemsComposableSingletons INSTANCE = new ItemsComposableSingletons();

    /** The "more" icon of a row's icon button. */
    private final Function2 iconButtonContent = ComposableLambdaKt.composableLambdaInstance(1367382689, false, ItemsLambda1.INSTANCE);

    public final Function2 iconButtonContent() {
        return iconButtonContent;
    }
}
