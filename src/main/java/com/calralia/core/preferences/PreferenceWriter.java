package com.calralia.core.preferences;

import android.content.SharedPreferences;

/** Writes a preference value; a null value removes the key. */
public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    public static SharedPreferences.Editor putString(SharedPreferences.Editor editor, String key, String value) {
        return value == null ? editor.remove(key) : editor.putString(key, value);
    }
}
