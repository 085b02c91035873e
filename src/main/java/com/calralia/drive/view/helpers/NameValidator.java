package com.calralia.drive.view.helpers;

import com.calralia.drive.R;
import com.google.android.material.textfield.TextInputEditText;

/** Checks a file name typed into a field; a refused name shows its reason on the field. */
public final class NameValidator {
    private final TextInputEditText input;

    private NameValidator(TextInputEditText input) {
        this.input = input;
    }

    public static NameValidator forInput(TextInputEditText input) {
        return new NameValidator(input);
    }

    /** Not empty, no path separator, not "." or "..". */
    public boolean validate() {
        String name = input.getText() == null ? "" : input.getText().toString().trim();
        int error = 0;
        if (name.isEmpty()) {
            error = R.string.name_empty;
        } else if (name.contains("/") || name.contains("\\")) {
            error = R.string.name_invalid_characters;
        } else if (name.equals(".") || name.equals("..")) {
            error = R.string.name_reserved;
        }
        input.setError(error == 0 ? null : input.getContext().getString(error));
        return error == 0;
    }
}
