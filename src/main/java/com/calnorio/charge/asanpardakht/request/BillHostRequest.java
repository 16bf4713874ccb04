package com.calnorio.charge.asanpardakht.request;

import com.google.gson.annotations.SerializedName;

/**
 * Bill payment request that adds long bill and payment ids to the common host fields.
 */
public class BillHostRequest extends GeneralHostRequest {

    @SerializedName("bi")
    private long billId;
    @SerializedName("pi")
    private long paymentId;

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }
}
