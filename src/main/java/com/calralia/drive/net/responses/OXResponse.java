/*
 * Base for parsed server responses, holding the common error fields and a tag. It converts between
 * JSON and objects through the application's shared Gson instance. Subclasses add their payload
 * fields and parse with fromJson. hasError tests for an error id, while hasError with a matcher
 * compares category and code.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.OXDrive;
import com.calralia.drive.core.errors.ErrorMatcher;

public abstract class OXResponse implements IOXResponse {

    @Expose
    @SerializedName("category")
    public final int category;

    @Expose
    @SerializedName("categories")
    public final String categories;

    @Expose
    @SerializedName("error_id")
    public final String errorId;

    @Expose
    @SerializedName("error")
    public final String error;

    @Expose
    @SerializedName("error_desc")
    public final String errorDescription;

    @Expose
    @SerializedName("error_stack")
    public final String[] errorStack;

    @Expose
    @SerializedName("code")
    public final String code;

    /**
     * Final fields need a value here; Gson then sets them from the JSON, so these are the values
     * left when a field is absent, e.g. category -1.
     */
    protected OXResponse() {
        category = -1;
        categories = null;
        errorId = null;
        error = null;
        errorDescription = null;
        errorStack = null;
        code = null;
    }

    /**
     * parse JSON to POJO
     *
     * @param json
     * @param pojo
     * @return the parsed response object
     */
    public static <T extends IOXResponse> T fromJson(String json, Class<T> pojo) {
        // Parses with the shared Gson, so its naming and exposure settings apply to every response
        // type.
        T response = OXDrive.getInstance().getGson().fromJson(json, pojo);
        return response;
    }



    @Override
    public String getCategories() {
        return categories;
    }

    @Override
    public int getCategory() {
        return category;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String getErrorId() {
        return errorId;
    }

    public String toJson() {
        return OXDrive.getInstance().getGson().toJson(this);
    }

    /**
     * Transient, so the cached text is not part of the JSON; toString computes it once and reuses
     * it afterwards.
     */
    private transient String json;

    @Override
    public String toString() {
        if (json == null) {
            json = toJson();
        }
        return json;
    }

    @Override
    public boolean hasError() {
        // Only the error id decides; a response with an error text but no error id counts as
        // error-free.
        return errorId != null;
    }

    /**
     * Transient, so the tag never goes into the JSON.
     */
    private transient Object mTag;

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public void setTag(Object tag) {
        mTag = tag;
    }

    @Override
    public boolean hasError(ErrorMatcher matcher) {
        // Both categories and code must match; the error id is not checked.
        return matcher.matchesCategories(categories) && matcher.matchesCode(code);
    }

}
