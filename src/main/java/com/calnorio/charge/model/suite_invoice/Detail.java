/*
 * Carries one charge line inside an invoice expense, read from JSON by Gson with each field tied
 * to its JSON key. Fields the JSON may send in more than one shape are typed Object and the rest
 * String, and every accessor just returns or stores the field.
 */
package com.calnorio.charge.model.suite_invoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {

    @SerializedName("ChargeID")
    @Expose
    private String chargeID;
    /**
     * With an Object field, Gson picks the Java type from the JSON value: a string becomes String,
     * a number Double, true or false Boolean, an object a map and an array a list, so callers must
     * check the type before casting.
     */
    @SerializedName("ExpIncID")
    @Expose
    private Object expIncID;
    @SerializedName("ChargeTitle")
    @Expose
    private String chargeTitle;
    @SerializedName("ShowDate")
    @Expose
    private String showDate;
    @SerializedName("Color")
    @Expose
    private Object color;
    @SerializedName("Title")
    @Expose
    private Object title;
    @SerializedName("SuiteID")
    @Expose
    private String suiteID;
    /**
     * ExpPrice and ExpensePrice are read from separate keys, as are IncPrice and IncomePrice;
     * nothing here relates or totals them, so each keeps whatever text the response held.
     */
    @SerializedName("ExpPrice")
    @Expose
    private String expPrice;
    @SerializedName("IncPrice")
    @Expose
    private String incPrice;
    @SerializedName("Role")
    @Expose
    private String role;
    @SerializedName("HowTo")
    @Expose
    private Object howTo;
    @SerializedName("Comment")
    @Expose
    private Object comment;
    /**
     * CreateDate is an Object while ShowDate is a String, so a date here may arrive as text, a
     * number or null and is never parsed into a date type.
     */
    @SerializedName("CreateDate")
    @Expose
    private Object createDate;
    @SerializedName("ExpensePrice")
    @Expose
    private String expensePrice;
    @SerializedName("IncomePrice")
    @Expose
    private String incomePrice;

    public String getChargeID() {
        return chargeID;
    }

    public void setChargeID(String chargeID) {
        this.chargeID = chargeID;
    }

    /**
     * Returns whatever Gson stored, possibly null; calling toString on it gives 5.0 when the JSON
     * held the number 5, because numbers arrive as Double.
     */
    public Object getExpIncID() {
        return expIncID;
    }

    public void setExpIncID(Object expIncID) {
        this.expIncID = expIncID;
    }

    public String getChargeTitle() {
        return chargeTitle;
    }

    public void setChargeTitle(String chargeTitle) {
        this.chargeTitle = chargeTitle;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public Object getColor() {
        return color;
    }

    public void setColor(Object color) {
        this.color = color;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public String getSuiteID() {
        return suiteID;
    }

    public void setSuiteID(String suiteID) {
        this.suiteID = suiteID;
    }

    public String getExpPrice() {
        return expPrice;
    }

    public void setExpPrice(String expPrice) {
        this.expPrice = expPrice;
    }

    public String getIncPrice() {
        return incPrice;
    }

    public void setIncPrice(String incPrice) {
        this.incPrice = incPrice;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Object getHowTo() {
        return howTo;
    }

    public void setHowTo(Object howTo) {
        this.howTo = howTo;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public String getExpensePrice() {
        return expensePrice;
    }

    public void setExpensePrice(String expensePrice) {
        this.expensePrice = expensePrice;
    }

    public String getIncomePrice() {
        return incomePrice;
    }

    public void setIncomePrice(String incomePrice) {
        this.incomePrice = incomePrice;
    }
}
