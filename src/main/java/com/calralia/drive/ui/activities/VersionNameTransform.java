package com.calralia.drive.ui.activities;

import app.version.FileVersion;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A version as the confirm messages name it: its number. */
final class VersionNameTransform extends Lambda implements Function1 {
    public static final VersionNameTransform INSTANCE = new VersionNameTransform();

    VersionNameTransform() {
        super(1);
    }

    @Override
    public Object invoke(Object version) {
        return String.valueOf(((FileVersion) version).getNumber());
    }
}
