package com.calralia.drive.model.provider;

import android.content.Context;

import java.util.Locale;

/** The brand a build of the app is made for, named by the last part of its package (com.calralia.drive.vanilla). */
public enum Provider {
    VANILLA,
    VODAFONE;

    public static Provider from(Context context) {
        String packageName = context.getPackageName();
        for (Provider provider : values()) {
            if (packageName.endsWith("." + provider.name().toLowerCase(Locale.ROOT))) {
                return provider;
            }
        }
        return VANILLA;
    }
}
