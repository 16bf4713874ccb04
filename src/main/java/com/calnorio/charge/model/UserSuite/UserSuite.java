/*
 * Gson model of one user suite, where each field is filled from the JSON key given in its
 * SerializedName, all as strings, the ids included. A key missing from the JSON leaves its field
 * null. The getters and setters only copy values in and out.
 */
package com.calnorio.charge.model.UserSuite;

import com.google.gson.annotations.SerializedName;

public class UserSuite {
    @SerializedName("Title")
    private String Title;
    /**
     * The key must be spelled LockSuteBed exactly as written, or Gson leaves the field null.
     */
    @SerializedName("LockSuteBed")
    private String LockSuteBed;
    /**
     * Unlike the other keys, this one is lowercase.
     */
    @SerializedName("role")
    private String role;
    @SerializedName("SuiteID")
    private String SuiteID;
    @SerializedName("TowerID")
    private String TowerID;
    @SerializedName("MalekName")
    private String MalekName;
    @SerializedName("SakenName")
    private String SakenName;
    @SerializedName("TowerTitle")
    private String TowerTitle;
    @SerializedName("LockCashDesk")
    private String LockCashDesk;

    public String getTitle() {
        return Title;
    }

    /**
     * The parameter title differs from the field Title in case only, so the bare assignment
     * reaches the field without this.
     */
    public void setTitle(String title) {
        Title = title;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSuiteID() {
        return SuiteID;
    }

    public void setSuiteID(String suiteID) {
        SuiteID = suiteID;
    }

    public String getTowerID() {
        return TowerID;
    }

    public void setTowerID(String towerID) {
        TowerID = towerID;
    }

    public String getMalekName() {
        return MalekName;
    }

    public void setMalekName(String malekName) {
        MalekName = malekName;
    }

    public String getSakenName() {
        return SakenName;
    }

    public void setSakenName(String sakenName) {
        SakenName = sakenName;
    }

    public String getTowerTitle() {
        return TowerTitle;
    }

    public void setTowerTitle(String towerTitle) {
        TowerTitle = towerTitle;
    }

    public String getLockCashDesk() {
        return LockCashDesk;
    }

    public void setLockCashDesk(String lockCashDesk) {
        LockCashDesk = lockCashDesk;
    }

    public String getLockSuteBed() {
        return LockSuteBed;
    }

    public void setLockSuteBed(String lockSuteBed) {
        LockSuteBed = lockSuteBed;
    }
}
