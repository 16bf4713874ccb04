/*
 * Holds one suite's charge entry as Gson reads it from JSON, binding each field to its wire key
 * through @SerializedName. Gson matches these keys exactly, case included, so the key spellings
 * here, not the Java names, decide which fields get filled. Every field carries @Expose, which
 * matters only to a Gson built with excludeFieldsWithoutExposeAnnotation. Apart from area, all
 * values are kept as strings, and Gson stores a JSON number or boolean in them as its text, so
 * 1500 arrives as "1500".
 */
package com.calnorio.charge.model.admin_invoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdminInvoice {
    @SerializedName("ChargeSuiteID")
    @Expose
    private String chargeSuiteID;

    @SerializedName("ChargeID")
    @Expose
    private String chargeID;

    /**
     * This key is lower-case "chargeTitle", unlike the "ChargeTitle" key in Detail, so a payload
     * that uses the other spelling leaves this field null.
     */
    @SerializedName("chargeTitle")
    @Expose
    private String chargeTitle;

    /**
     * This is a String rather than a boolean, so a JSON true arrives as the text "true" and
     * callers have to compare text rather than test a flag.
     */
    @SerializedName("isCanceled")
    @Expose
    private String isCanceled;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("SakenName")
    @Expose
    private String sakenName;

    @SerializedName("MalekName")
    @Expose
    private String malekName;

    /**
     * This is the only int field. Gson accepts either 120 or "120" here and leaves 0 when the key
     * is absent. It throws JsonSyntaxException for a fraction such as 120.5 or for a non-numeric
     * string.
     */
    @SerializedName("Area")
    @Expose
    private int area;

    @SerializedName("Floor")
    @Expose
    private String floor;

    @SerializedName("PersonCount")
    @Expose
    private String personCount;

    @SerializedName("ParkingCount")
    @Expose
    private String parkingCount;

    @SerializedName("SuiteID")
    @Expose
    private String suiteID;

    /**
     * This key is lower-case, unlike the underscored "Saken_Price" style of the price fields
     * below, and both spellings must match the payload exactly.
     */
    @SerializedName("sakenRemain")
    @Expose
    private String sakenRemain;

    @SerializedName("malekRemain")
    @Expose
    private String malekRemain;

    /**
     * Saken_Price and Saken_Settle hold amounts as text, so any sum, or any comparison with
     * sakenRemain, needs parsing first. The Malek_ fields below follow the same pattern.
     */
    @SerializedName("Saken_Price")
    @Expose
    private String sakenPrice;

    @SerializedName("Saken_Settle")
    @Expose
    private String sakenSettle;

    @SerializedName("Saken_Type_Settle")
    @Expose
    private String sakenTypeSettle;

    @SerializedName("Malek_Price")
    @Expose
    private String malekPrice;

    @SerializedName("Malek_Settle")
    @Expose
    private String malekSettle;

    @SerializedName("Malek_Type_Settle")
    @Expose
    private String malekTypeSettle;

    public String getChargeSuiteID() {
        return chargeSuiteID;
    }

    public void setChargeSuiteID(String chargeSuiteID) {
        this.chargeSuiteID = chargeSuiteID;
    }

    public String getChargeID() {
        return chargeID;
    }

    public void setChargeID(String chargeID) {
        this.chargeID = chargeID;
    }

    public String getChargeTitle() {
        return chargeTitle;
    }

    public void setChargeTitle(String chargeTitle) {
        this.chargeTitle = chargeTitle;
    }

    public String getIsCanceled() {
        return isCanceled;
    }

    public void setIsCanceled(String isCanceled) {
        this.isCanceled = isCanceled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The return type is Object although the field is a String, so callers need a cast to use the
     * value as text. getMalekName and getFloor work the same way.
     */
    public Object getSakenName() {
        return sakenName;
    }

    public void setSakenName(String sakenName) {
        this.sakenName = sakenName;
    }

    public Object getMalekName() {
        return malekName;
    }

    public void setMalekName(String malekName) {
        this.malekName = malekName;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public Object getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getPersonCount() {
        return personCount;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public String getParkingCount() {
        return parkingCount;
    }

    public void setParkingCount(String parkingCount) {
        this.parkingCount = parkingCount;
    }

    public String getSuiteID() {
        return suiteID;
    }

    public void setSuiteID(String suiteID) {
        this.suiteID = suiteID;
    }

    public String getSakenRemain() {
        return sakenRemain;
    }

    public void setSakenRemain(String sakenRemain) {
        this.sakenRemain = sakenRemain;
    }

    public String getMalekRemain() {
        return malekRemain;
    }

    public void setMalekRemain(String malekRemain) {
        this.malekRemain = malekRemain;
    }

    public String getSakenPrice() {
        return sakenPrice;
    }

    public void setSakenPrice(String sakenPrice) {
        this.sakenPrice = sakenPrice;
    }

    public String getSakenSettle() {
        return sakenSettle;
    }

    public void setSakenSettle(String sakenSettle) {
        this.sakenSettle = sakenSettle;
    }

    public String getSakenTypeSettle() {
        return sakenTypeSettle;
    }

    public void setSakenTypeSettle(String sakenTypeSettle) {
        this.sakenTypeSettle = sakenTypeSettle;
    }

    public String getMalekPrice() {
        return malekPrice;
    }

    public void setMalekPrice(String malekPrice) {
        this.malekPrice = malekPrice;
    }

    public String getMalekSettle() {
        return malekSettle;
    }

    public void setMalekSettle(String malekSettle) {
        this.malekSettle = malekSettle;
    }

    public String getMalekTypeSettle() {
        return malekTypeSettle;
    }

    public void setMalekTypeSettle(String malekTypeSettle) {
        this.malekTypeSettle = malekTypeSettle;
    }
}
