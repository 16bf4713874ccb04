/*
 * Holds a POS payment's tower, suite, amount, selected invoices and card-terminal data for Gson to
 * read or write as JSON under the keys set by @SerializedName. Unlike the admin_invoice models, no
 * field carries @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation would skip all
 * of them. By default Gson omits null fields, so only the fields set before serialization produce
 * keys.
 */
package com.calnorio.charge.model.pos_payment;

import com.google.gson.annotations.SerializedName;

public class SetPosPayment {

    @SerializedName("TowerID")
    private String TowerID;

    @SerializedName("UserMobile")
    private String UserMobile;

    @SerializedName("SuiteID")
    private String SuiteID;

    /**
     * Amount is a String, so Gson writes it quoted, for example "1500". Any number formatting has
     * to happen before setAmount is called.
     */
    @SerializedName("Amount")
    private String Amount;

    @SerializedName("Role")
    private String Role;

    /**
     * This is a single string, not a list, so several invoices must already be packed into this
     * text. A JSON array under this key fails to deserialize into a String.
     */
    @SerializedName("SelectedInvoices")
    private String SelectedInvoices;

    /**
     * The card-terminal fields from rrn to extraData are stored exactly as given, and nothing here
     * checks their format or length.
     */
    @SerializedName("rrn")
    private String rrn;

    @SerializedName("maskedPan")
    private String maskedPan;

    @SerializedName("terminalNo")
    private String terminalNo;

    @SerializedName("posSerial")
    private String posSerial;

    @SerializedName("traceNumber")
    private String traceNumber;

    @SerializedName("ref")
    private String ref;

    @SerializedName("extraData")
    private String extraData;


    public String getTowerID() {
        return TowerID;
    }

    public void setTowerID(String towerID) {
        TowerID = towerID;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public void setUserMobile(String userMobile) {
        UserMobile = userMobile;
    }

    public String getSuiteID() {
        return SuiteID;
    }

    public void setSuiteID(String suiteID) {
        SuiteID = suiteID;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getSelectedInvoices() {
        return SelectedInvoices;
    }

    public void setSelectedInvoices(String selectedInvoices) {
        SelectedInvoices = selectedInvoices;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getPosSerial() {
        return posSerial;
    }

    public void setPosSerial(String posSerial) {
        this.posSerial = posSerial;
    }

    public String getTraceNumber() {
        return traceNumber;
    }

    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
