/*
 * Gson target for the tower-list reply: a status code and the towers array. Because status is a
 * primitive int, a reply without it also reads as 0, and a missing "towers" key leaves null.
 */
package com.calnorio.charge.model.tower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RetroGetTower {

    /**
     * 0 means the token has expired; TowerListFragment then renews it.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("towers")
    @Expose
    private ArrayList<Tower> towers;

    public int getStatus() {
        return status;
    }

    public ArrayList<Tower> getTowers() {
        return towers;
    }
}
