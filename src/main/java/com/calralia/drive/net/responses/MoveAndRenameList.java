/*
 * Lets a list of move and rename results pass as one response. It has no error data of its own:
 * the string accessors return null, the category is -1, and both hasError methods return false
 * without looking at the elements. Errors are therefore reported only by the elements. Only the
 * tag is stored.
 */
package com.calralia.drive.net.responses;

import com.calralia.drive.core.errors.ErrorMatcher;

import java.util.ArrayList;

public class MoveAndRenameList extends ArrayList<MoveAndRenameData> implements IOXResponse {

    private Object mTag;

    @Override
    public String getCategories() {
        return null;
    }

    @Override
    public int getCategory() {
        return -1;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public String getErrorDescription() {
        return null;
    }

    @Override
    public String getErrorId() {
        return null;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public void setTag(final Object tag) {
        this.mTag = tag;
    }

    @Override
    public boolean hasError() {
        return false;
    }

    @Override
    public boolean hasError(ErrorMatcher matcher) {
        return false;
    }
}
