/*
 * Lets a plain list of Commands act as a response by extending ArrayList and implementing
 * IOXResponse, so it can pass through the same handling as other responses. Every error query
 * reports no error: false, null, or -1 for the int category. The only state beyond the list items
 * is a tag the caller sets and reads back.
 */
package com.calralia.drive.net.responses;

import com.calralia.drive.core.errors.ErrorMatcher;

import java.util.ArrayList;

public class SyncFilesCommandList extends ArrayList<Commands> implements IOXResponse {

    /**
     * Holds whatever object the caller attached through setTag, and getTag returns it unchanged.
     */
    private Object mTag;

    @Override
    public boolean hasError() {
        return false;
    }

    @Override
    public boolean hasError(ErrorMatcher matcher) {
        return false;
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public String getErrorId() {
        return null;
    }

    @Override
    public int getCategory() {
        // An int cannot be null, so -1 stands for "no category" here.
        return -1;
    }

    @Override
    public String getCategories() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getErrorDescription() {
        return null;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public void setTag(Object tag) {
        mTag = tag;
    }
}
