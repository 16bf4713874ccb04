/*
 * Models one expense or income line as Gson reads it from JSON, binding each field to its exact,
 * case-sensitive key through @SerializedName, with @Expose on all of them. Amounts, IDs and the
 * colour are kept as raw strings, and nothing here converts or validates them. A field whose key
 * is absent in the payload stays null.
 */
package com.calnorio.charge.model.admin_invoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {
    @SerializedName("SuiteID")
    @Expose
    private String suiteID;

    /**
     * ExpPrice and IncPrice use different keys from ExpensePrice and IncomePrice below. Each pair
     * fills only its own fields, so a payload that uses one naming leaves the other pair null.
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

    @SerializedName("ChargeID")
    @Expose
    private String chargeID;

    @SerializedName("HowTo")
    @Expose
    private String howTo;

    /**
     * This key is capitalised "ChargeTitle", whereas AdminInvoice reads "chargeTitle". Since Gson
     * matches keys exactly, one payload spelling fills only one of the two classes.
     */
    @SerializedName("ChargeTitle")
    @Expose
    private String chargeTitle;

    @SerializedName("Title")
    @Expose
    private String title;

    /**
     * Uses the same "ExpIncID" key as ExpensePicture.
     */
    @SerializedName("ExpIncID")
    @Expose
    private String expIncID;

    /**
     * The colour is kept as the payload's text, and no format check or conversion to a colour
     * value happens here.
     */
    @SerializedName("Color")
    @Expose
    private String color;

    @SerializedName("Comment")
    @Expose
    private String comment;

    /**
     * ExpensePrice and IncomePrice are plain strings, so totals over several Detail objects need
     * each value parsed, and a null for each missing key handled.
     */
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

    public String getExpIncID() {
        return expIncID;
    }

    public void setExpIncID(String expIncID) {
        this.expIncID = expIncID;
    }

    public String getChargeTitle() {
        return chargeTitle;
    }

    public void setChargeTitle(String chargeTitle) {
        this.chargeTitle = chargeTitle;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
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

    public String getHowTo() {
        return howTo;
    }

    public void setHowTo(String howTo) {
        this.howTo = howTo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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
