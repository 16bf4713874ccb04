/*
 * Gson fills token from the "token" key; when the key is absent, getToken returns null.
 */
package com.calnorio.charge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetroGetToken {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
