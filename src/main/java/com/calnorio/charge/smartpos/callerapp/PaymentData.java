/*
 * Mutable request object: the caller fills it through the setters, and it is then serialised
 * whole. With Gson's default settings, String or enum fields left null are left out of the JSON,
 * while the int fields are always written, as 0 when unset. The enum is written by name.
 */
package com.calnorio.charge.smartpos.callerapp;

/**
 * Payment request for the P10 payment app. Payment.manageP10 sends it as Gson JSON in the
 * "PaymentData" extra, so the field names are the JSON keys.
 */
public class PaymentData {
    /**
     * accountId and payerId are public and have no setters, so callers assign them directly.
     */
    public String accountId;
    public String payerId;
    private String sessionId;
    private String versionName;
    private int applicationId;
    /**
     * totalAmount is an int, so a total above 2147483647 cannot be held.
     */
    private int totalAmount;
    private TransactionType transactionType;
    private String merchantAdditionalData;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public void setMerchantAdditionalData(String merchantAdditionalData) {
        this.merchantAdditionalData = merchantAdditionalData;
    }

    // Gson writes the constant's name, e.g. "PURCHASE".
    public enum TransactionType {
        PURCHASE
    }
}
