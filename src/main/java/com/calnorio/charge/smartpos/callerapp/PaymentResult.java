/*
 * Read-only result holder: Gson sets the private fields directly, there are no setters, and
 * toString lays out all five values one per line.
 */
package com.calnorio.charge.smartpos.callerapp;

/**
 * The P10 payment app's answer, read with Gson from the "PaymentResult" extra; the field names are
 * the JSON keys. resultCode "000" means the payment succeeded.
 */
public class PaymentResult {
    private String resultCode;
    private String referenceID;
    /**
     * Because transactionAmount is a long, a missing key reads as 0, while the string fields read
     * as null.
     */
    private long transactionAmount;
    private String dateOfTransaction;
    private String maskedCardNumber;

    public String getResultCode() {
        return resultCode;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public String getDateOfTransaction() {
        return dateOfTransaction;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("");

        // Concatenation prints a null field as "null". For example, a result with only resultCode
        // "000" gives "result Code : 000", then "reference ID : null", then "amount : 0".
        stringBuffer.append("result Code : " + getResultCode() + "\n");
        stringBuffer.append("reference ID : " + getReferenceID() + "\n");
        stringBuffer.append("amount : " + getTransactionAmount() + "\n");
        stringBuffer.append("date : " + getDateOfTransaction() + "\n");
        stringBuffer.append("card : " + getMaskedCardNumber() + "\n");

        return stringBuffer.toString();
    }
}
