/*
 * Gson target for one tower and its suites, with Gson building each Suite element. When "suites"
 * is missing, getSuites returns null rather than an empty list.
 */
package com.calnorio.charge.model.suite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RetroSuite {

    @SerializedName("towerName")
    @Expose
    private String towerName;
    @SerializedName("suites")
    @Expose
    private ArrayList<Suite> suites;

    public ArrayList<Suite> getSuites() {
        return suites;
    }

    public String getTowerName() {
        return towerName;
    }
}
