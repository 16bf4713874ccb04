/*
 * Gson target for a reply carrying status, message and isFirst, all read-only once parsed.
 */
package com.calnorio.charge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetroToken {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A primitive int, like status: an absent key reads as 0 and looks the same as an explicit 0.
     */
    @SerializedName("isFirst")
    @Expose
    private int isFirst;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getIsFirst() {
        return isFirst;
    }
}
