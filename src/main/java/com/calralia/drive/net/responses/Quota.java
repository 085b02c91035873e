/*
 * One quota entry with a limit, a used amount and a type. percent and available only compute for
 * storage or untyped quotas with a positive limit. For example, limit 200 and used 50 give 25.0
 * percent and 150 available.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Quota {

    public final static String TYPE_STORAGE = "storage";
    public final static String TYPE_FILE = "file";

    @Expose
    @SerializedName("limit")
    public final long limit;

    @Expose
    @SerializedName("use")
    public final long used;

    @Expose
    @SerializedName("type")
    public final String type;

    private Quota() {
        limit = 0;
        used = 0;
        type = null;
    }

    public float percent() {
        if (limit > 0 && (type == null || type.contentEquals(TYPE_STORAGE))) {
            return used / (float) limit * 100;
        } else {
            // Other types and non-positive limits report no usage.
            return 0;
        }
    }

    public long available() {
        if (limit > 0 && (type == null || type.contentEquals(TYPE_STORAGE))) {
            return limit - used;
        } else {
            // No limit is computed for this case, so the largest long is returned.
            return Long.MAX_VALUE;
        }
    }
}
