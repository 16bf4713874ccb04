/*
 * Carries one charge's header data as Gson maps it from JSON, binding each field to its wire key
 * with @SerializedName and flagging it with @Expose. Every field is a String, so dates, year,
 * month and amounts keep whatever text the payload sent. Any arithmetic or date handling needs
 * parsing by the caller. A key missing from the payload leaves its field null.
 */
package com.calnorio.charge.model.admin_invoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Charge {
    @SerializedName("ChargeID")
    @Expose
    private String chargeID;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("ShowDate")
    @Expose
    private String showDate;

    /**
     * Year and Month arrive as separate strings, and a JSON number such as 12 is stored as "12".
     * Comparing them numerically therefore needs Integer.parseInt first.
     */
    @SerializedName("Year")
    @Expose
    private String year;

    @SerializedName("Month")
    @Expose
    private String month;

    @SerializedName("DeadTime")
    @Expose
    private String deadTime;

    /**
     * FinePrice and Jarime are read from two different keys and filled independently, and neither
     * is derived from the other here.
     */
    @SerializedName("FinePrice")
    @Expose
    private String finePrice;

    @SerializedName("TotalPriceExp")
    @Expose
    private String totalPriceExp;

    @SerializedName("ChargeType")
    @Expose
    private String chargeType;

    @SerializedName("HowTo")
    @Expose
    private String howTo;

    @SerializedName("Jarime")
    @Expose
    private String jarime;

    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    /**
     * This is a String, not a boolean, because Gson turns a JSON true or 1 into "true" or "1". Any
     * check must match the text the payload actually sends.
     */
    @SerializedName("Settle")
    @Expose
    private String settle;

    public String getChargeID() {
        return chargeID;
    }

    public void setChargeID(String chargeID) {
        this.chargeID = chargeID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDeadTime() {
        return deadTime;
    }

    public void setDeadTime(String deadTime) {
        this.deadTime = deadTime;
    }

    public String getFinePrice() {
        return finePrice;
    }

    public void setFinePrice(String finePrice) {
        this.finePrice = finePrice;
    }

    public String getTotalPriceExp() {
        return totalPriceExp;
    }

    public void setTotalPriceExp(String totalPriceExp) {
        this.totalPriceExp = totalPriceExp;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getHowTo() {
        return howTo;
    }

    public void setHowTo(String howTo) {
        this.howTo = howTo;
    }

    public String getJarime() {
        return jarime;
    }

    public void setJarime(String jarime) {
        this.jarime = jarime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSettle() {
        return settle;
    }

    public void setSettle(String settle) {
        this.settle = settle;
    }
}
