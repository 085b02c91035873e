package com.calralia.drive.core.errors;

import android.text.TextUtils;

import app.network.ApiPaths;

/** Matches the "categories" and "code" of an error reply; a null part matches any value. */
public final class ErrorMatcher {
    public static final ErrorMatcher SESSION_EXPIRED = new ErrorMatcher(ApiPaths.CATEGORY_SESSION, ApiPaths.ERROR_SESSION_EXPIRED);
    public static final ErrorMatcher INVALID_SESSION = new ErrorMatcher(ApiPaths.CATEGORY_SESSION, ApiPaths.ERROR_INVALID_SESSION);

    private final String categories;
    private final String code;

    public ErrorMatcher(String categories, String code) {
        this.categories = categories;
        this.code = code;
    }

    public boolean matchesCategories(String categories) {
        return this.categories == null || TextUtils.equals(this.categories, categories);
    }

    public boolean matchesCode(String code) {
        return this.code == null || TextUtils.equals(this.code, code);
    }
}
