/*
 * Holds a payment status reply: an integer result code plus an optional PaymentResult, with
 * getters, setters and a readable dump of both.
 */
package com.calnorio.charge.smartpos.callerapp;

public class PaymentStatusResult {
    int resultCode;
    private PaymentResult paymentResult;

    public PaymentStatusResult() {}

    public PaymentResult getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(PaymentResult PaymentResult) {
        this.paymentResult = PaymentResult;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Prints the result code, then a header, then the payment's own toString; the payment part is
     * left out when no PaymentResult has been set.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer=new StringBuffer("");

        stringBuffer.append("result Code : "+getResultCode()+"\n");
        stringBuffer.append("Payment Data: \n\n");

        if(paymentResult!=null){
            stringBuffer.append(getPaymentResult().toString());
        }

        return stringBuffer.toString();
    }
}
