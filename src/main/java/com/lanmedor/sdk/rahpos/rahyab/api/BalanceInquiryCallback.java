/*
 * Listener for a balance inquiry, with one method for each way the inquiry can end: initialisation
 * failed, succeeded, failed with a code and message, or cancelled.
 */
package com.lanmedor.sdk.rahpos.rahyab.api;

public interface BalanceInquiryCallback {

    /**
     * Carries only the reserved number and the masked card number.
     */
    void onBalanceInquiryInitializationFailed(String reservedNumber, String maskedPan);

    /**
     * Every value, date and time included, arrives as a String, so the receiver gets each format
     * exactly as it was sent.
     */
    void onBalanceInquirySucceed(String terminalNumber,
                                 String merchantCode,
                                 String posId,
                                 String resNum,
                                 String traceNumber,
                                 String referenceNumber,
                                 String referenceId,
                                 String date,
                                 String time,
                                 String maskedPan);

    /**
     * Passes the success path's fields, in the same order, after errorCode and errorMessage.
     */
    void onBalanceInquiryFailed(int errorCode,
                                String errorMessage,
                                String terminalNumber,
                                String merchantCode,
                                String posId,
                                String resNum,
                                String traceNumber,
                                String referenceNumber,
                                String referenceId,
                                String date,
                                String time,
                                String maskedPan);

    /**
     * Takes the same two values as the initialisation failure.
     */
    void onBalanceInquiryCancelled(String reservedNumber, String maskedPan);
}
