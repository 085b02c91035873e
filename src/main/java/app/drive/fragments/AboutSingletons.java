package app.drive.fragments;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

/**
 * The About rows that capture nothing, made once: the server address, the user agent and the
 * copyright line.
 */
public final class AboutSingletons {
    public static final AboutSingletons INSTANCE = new AboutSingletons();

    private final Function3 fifthItem = ComposableLambdaKt.composableLambdaInstance(-1114555469, false, AboutFragmentLambda1.INSTANCE);
    private final Function3 sixthItem = ComposableLambdaKt.composableLambdaInstance(1357224564, false, AboutFragmentLambda2.INSTANCE);
    private final Function3 seventhItem = ComposableLambdaKt.composableLambdaInstance(121607629, false, AboutFragmentLambda3.INSTANCE);

    private AboutSingletons() {
    }

    public final Function3 fifthItemContent() {
        return fifthItem;
    }

    public final Function3 sixthItemContent() {
        return sixthItem;
    }

    public final Function3 seventhItemContent() {
        return seventhItem;
    }
}
