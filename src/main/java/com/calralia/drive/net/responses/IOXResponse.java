/*
 * Common contract for server responses: error category, code, message, description and id, error
 * checks, and a tag attached by the caller.
 */
package com.calralia.drive.net.responses;

import com.calralia.drive.core.errors.ErrorMatcher;

public interface IOXResponse {
    String getCategories();

    int getCategory();

    String getCode();

    String getError();

    String getErrorDescription();

    String getErrorId();

    Object getTag();

    void setTag(Object tag);

    boolean hasError();

    boolean hasError(ErrorMatcher matcher);
}
