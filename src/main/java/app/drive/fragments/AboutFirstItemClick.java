package app.drive.fragments;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The first About row: the system's page of this app (its version, storage and permissions). */
final class AboutFirstItemClick extends Lambda implements Function0 {
    final AboutFragment fragment;

    AboutFirstItemClick(AboutFragment aboutFragment) {
        super(0);
        this.fragment = aboutFragment;
    }

    @Override
    public Object invoke() {
        Intent appInfo = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(appInfo);
        return Unit.INSTANCE;
    }
}
