/*
 * Listener for a card payment, with one method for each ending: initialisation failed, succeeded,
 * failed with a code and message, or cancelled.
 */
package com.lanmedor.sdk.rahpos.rahyab.api;

public interface PaymentCallback {

    /**
     * Only the reserved number and masked card number are given here, as in onPaymentCancelled.
     */
    void onPaymentInitializationFailed(String reservedNumber, String maskedPan);

    /**
     * All values are Strings, amount included, so a listener that needs numbers must parse them
     * itself.
     */
    void onPaymentSucceed(String terminalNumber,
                          String merchantCode,
                          String posId,
                          String resNum,
                          String traceNumber,
                          String referenceNumber,
                          String referenceId,
                          String amount,
                          String date,
                          String time,
                          String maskedPan);

    /**
     * Repeats the success fields, amount included, in the same order after errorCode and
     * errorMessage.
     */
    void onPaymentFailed(int errorCode,
                         String errorMessage,
                         String terminalNumber,
                         String merchantCode,
                         String posId,
                         String resNum,
                         String traceNumber,
                         String referenceNumber,
                         String referenceId,
                         String amount,
                         String date,
                         String time,
                         String maskedPan);

    void onPaymentCancelled(String reservedNumber, String maskedPan);
}
