/*
 * Carries one stored payment and has no logic of its own. It holds the payment's local identity
 * and timestamps, the tower, suite and payer it is for, the values the card terminal reported, and
 * what the server answered when the payment was sent. Every value goes in and out through plain
 * accessors, with no checks or conversions. A newly constructed object counts as pending, because
 * status is an int and starts at 0.
 */
package com.calnorio.charge.data.model;

/**
 * One row of pos_local_payments (see LocalPaymentContract), as LocalPaymentDao reads and writes it.
 */
public class LocalPayment {
    /**
     * Database row id; it stays 0 until setId assigns one.
     */
    private long id;
    private String localUuid;
    /**
     * createdAt and updatedAt are plain longs set by the caller; nothing here stamps, compares or
     * orders them.
     */
    private long createdAt;
    private long updatedAt;

    /**
     * The tower, suite and payer mobile are kept as strings and stay null until their setters run.
     */
    private String towerId;
    private String suiteId;
    private String userMobile;
    /**
     * The selected invoices are held as one string; this class neither parses nor checks its
     * format.
     */
    private String selectedInvoices;
    /**
     * The amount is kept as text rather than a number, so a reader must convert it before any
     * arithmetic or comparison.
     */
    private String amount;

    /**
     * The terminal fields, from rrn through extraData, stay null when nothing sets them, since no
     * default is supplied.
     */
    private String rrn;
    private String maskedPan;
    private String terminalNo;
    private String posSerial;
    private String traceNumber;
    private String ref;
    private String role;
    private String extraData;

    /**
     * 0 = pending, 1 = sent, -1 = failed
     */
    private int status;
    /**
     * Null while no HTTP response is recorded: fromCursor leaves it null for a NULL column, and
     * ContentValues stores null as NULL.
     */
    private Integer httpCode;
    /**
     * serverPaymentId and serverMessage are null until their setters run; nothing here derives
     * them from httpCode or status.
     */
    private String serverPaymentId;
    private String serverMessage;

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalUuid() {
        return localUuid;
    }

    public void setLocalUuid(String localUuid) {
        this.localUuid = localUuid;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getTowerId() {
        return towerId;
    }

    public void setTowerId(String towerId) {
        this.towerId = towerId;
    }

    public String getSuiteId() {
        return suiteId;
    }

    public void setSuiteId(String suiteId) {
        this.suiteId = suiteId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getSelectedInvoices() {
        return selectedInvoices;
    }

    public void setSelectedInvoices(String selectedInvoices) {
        this.selectedInvoices = selectedInvoices;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * Returns the raw code. setStatus accepts any int, so nothing ensures the value is one of the
     * three documented codes.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Boxed: check for null before assigning this to an int, because auto-unboxing a null throws
     * NullPointerException.
     */
    public Integer getHttpCode() {
        return httpCode;
    }

    /**
     * Passing null clears the recorded response code.
     */
    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public String getServerPaymentId() {
        return serverPaymentId;
    }

    public void setServerPaymentId(String serverPaymentId) {
        this.serverPaymentId = serverPaymentId;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }
}
