/*
 * Move or rename result whose data object has no fields, so only the common error fields are read.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoveAndRenameData extends OXResponse {

    @Expose
    @SerializedName("data")
    private final Data data = new Data();

    private static class Data {
    }
}
