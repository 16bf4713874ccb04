/*
 * Holds one suite invoice as Gson maps it from JSON. It carries charge identity and dates, penalty
 * and total amounts, settlement state, and a list of Expense entries, each with its Detail and
 * pictures. All scalar values stay Strings as received and every accessor passes its field through
 * untouched, so totals, dates and settlement flags are interpreted by callers.
 */
package com.calnorio.charge.model.suite_invoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Invoice {
    @SerializedName("ChargeID")
    @Expose
    private String chargeID;
    @SerializedName("ChargeSuiteID")
    @Expose
    private String chargeSuiteID;
    @SerializedName("ChargeTitle")
    @Expose
    private String chargeTitle;
    @SerializedName("ShowDate")
    @Expose
    private String showDate;
    @SerializedName("DeadTime")
    @Expose
    private String deadTime;
    @SerializedName("Jarime")
    @Expose
    private String jarime;
    /**
     * The Java name differs from the JSON key: this field is filled from TotalPrice, so
     * getTotalPriceExp returns that value, and no JSON key called TotalPriceExp is ever read.
     */
    @SerializedName("TotalPrice")
    @Expose
    private String totalPriceExp;
    @SerializedName("Settle")
    @Expose
    private String settle;
    /**
     * Settle_Types and Settle_Type are two separate keys held in two fields; a response may fill
     * either, both or neither, and nothing here merges them.
     */
    @SerializedName("Settle_Types")
    @Expose
    private String settleTypes;
    @SerializedName("Settle_Type")
    @Expose
    private String settleType;
    @SerializedName("PaymentDate")
    @Expose
    private String paymentDate;
    /**
     * This key is lowercase expense, unlike the others; the list is null when that key is absent
     * and empty when the JSON holds an empty array.
     */
    @SerializedName("expense")
    @Expose
    private List<Expense> expense = null;
    @SerializedName("TotalExpPriceSuite")
    @Expose
    private String totalExpPriceSuite;
    /**
     * The field name is capitalized, but the JSON key comes from the annotation, so the case
     * matters only to Java code; the setter can assign it without this because the parameter is
     * spelled fine.
     */
    @SerializedName("Fine")
    @Expose
    private String Fine;

    public String getChargeID() {
        return chargeID;
    }

    public void setChargeID(String chargeID) {
        this.chargeID = chargeID;
    }

    public String getChargeSuiteID() {
        return chargeSuiteID;
    }

    public void setChargeSuiteID(String chargeSuiteID) {
        this.chargeSuiteID = chargeSuiteID;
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

    public String getDeadTime() {
        return deadTime;
    }

    public void setDeadTime(String deadTime) {
        this.deadTime = deadTime;
    }

    public String getJarime() {
        return jarime;
    }

    public void setJarime(String jarime) {
        this.jarime = jarime;
    }

    public String getTotalPriceExp() {
        return totalPriceExp;
    }

    public void setTotalPriceExp(String totalPriceExp) {
        this.totalPriceExp = totalPriceExp;
    }

    public String getSettle() {
        return settle;
    }

    public void setSettle(String settle) {
        this.settle = settle;
    }

    public String getSettleTypes() {
        return settleTypes;
    }

    public void setSettleTypes(String settleTypes) {
        this.settleTypes = settleTypes;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public List<Expense> getExpense() {
        return expense;
    }

    public void setExpense(List<Expense> expense) {
        this.expense = expense;
    }

    public String getTotalExpPriceSuite() {
        return totalExpPriceSuite;
    }

    public void setTotalExpPriceSuite(String totalExpPriceSuite) {
        this.totalExpPriceSuite = totalExpPriceSuite;
    }

    public String getFine() {
        return Fine;
    }

    public void setFine(String fine) {
        Fine = fine;
    }
}
