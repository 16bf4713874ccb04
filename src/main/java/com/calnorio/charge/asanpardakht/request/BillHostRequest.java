package com.calnorio.charge.asanpardakht.request;

import com.google.gson.annotations.SerializedName;

/**
 * Bill payment request that adds long bill and payment ids to the common host fields.
 */
public class BillHostRequest extends GeneralHostRequest {

    @SerializedName("bi")
    private long billId;
    // Sent under the parent's "pi" key; Gson skips this copy.
    private transient long paymentId;

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
        super.setPaymentId(String.valueOf(paymentId));
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }
}
