package app.drive.fragments;

import android.content.Intent;

import app.drive.viewmodels.SharedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Opens the link or invite screen of a share (its intent), its result going back to the fragment. */
final class OpenShareAction extends Lambda implements Function0 {
    final SharedItem item;
    final MySharesFragment fragment;
    final Intent intent;

    OpenShareAction(SharedItem item, MySharesFragment fragment, Intent intent) {
        super(0);
        this.item = item;
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public Object invoke() {
        MySharesFragment.access$getResultLauncher(fragment).launch(intent);
        return Unit.INSTANCE;
    }
}
