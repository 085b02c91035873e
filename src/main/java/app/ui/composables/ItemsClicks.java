package app.ui.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* The empty click handlers of the rows of Items.kt: the default of an omitted onClick and those of the previews. */
final class ItemsKt$NoOpOnClick extends Lambda implements Function0 {
    public static final ItemsKt$NoOpOnClick INSTANCE = new ItemsKt$NoOpOnClick();

    ItemsKt$NoOpOnClick() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

final class ItemsLambda6Lambda1 extends Lambda implements Function0 {
    public static final ItemsLambda6Lambda1 INSTANCE = new ItemsLambda6Lambda1();

    ItemsLambda6Lambda1() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

final class ItemsLambda7Lambda1 extends Lambda implements Function0 {
    public static final ItemsLambda7Lambda1 INSTANCE = new ItemsLambda7Lambda1();

    ItemsLambda7Lambda1() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

final class ItemsLambda8Lambda1 extends Lambda implements Function0 {
    public static final ItemsLambda8Lambda1 INSTANCE = new ItemsLambda8Lambda1();

    ItemsLambda8Lambda1() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

final class ItemsLambda13Lambda1 extends Lambda implements Function0 {
    public static final ItemsLambda13Lambda1 INSTANCE = new ItemsLambda13Lambda1();

    ItemsLambda13Lambda1() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

final class ItemsLambda14Lambda1 extends Lambda implements Function0 {
    public static final ItemsLambda14Lambda1 INSTANCE = new ItemsLambda14Lambda1();

    ItemsLambda14Lambda1() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
