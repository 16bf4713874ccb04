/*
 * Adds mobile charge fields to the general host request; Gson writes them under their short keys
 * beside the inherited ones, in one JSON object. Each field is set only through its setter and has
 * no getter.
 */
package com.calnorio.charge.asanpardakht.request;

import com.google.gson.annotations.SerializedName;

public class MobileHostRequest extends GeneralHostRequest {

    @SerializedName("sa")
    private long chargeSelectedAmount;
    @SerializedName("co")
    private long mobileOperatorCode;
    @SerializedName("vc")
    private long selectedPinCount;
    @SerializedName("mn")
    private String mobileNumber;
    /**
     * Field and setter keep the mobilBillType spelling; only the key "mbt" reaches the JSON.
     */
    @SerializedName("mbt")
    private int mobilBillType;

    public void setChargeSelectedAmount(long chargeSelectedAmount) {
        this.chargeSelectedAmount = chargeSelectedAmount;
    }

    public void setMobileOperatorCode(long mobileOperatorCode) {
        this.mobileOperatorCode = mobileOperatorCode;
    }

    public void setSelectedPinCount(long selectedPinCount) {
        this.selectedPinCount = selectedPinCount;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMobilBillType(int mobilBillType) {
        this.mobilBillType = mobilBillType;
    }
}
