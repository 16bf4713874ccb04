/*
 * Gson target for the POS payment reply. Only invoiceNumber is mapped, and Gson ignores any other
 * keys in the JSON.
 */
package com.calnorio.charge.model.pos_payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetroPosPayResponse {

    /**
     * Left out by the server on an error, so it stays null; PosPaymentRepository then marks the
     * payment failed.
     */
    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }
}
