/*
 * Gson target for a suite's invoice list, together with its totals, handling fee and currency.
 * invoiceSum and invoiceCount are taken from the server as they are and are never recomputed from
 * the invoices list, so nothing here keeps them in step with it. A missing "invoices" key leaves
 * getInvoices returning null.
 */
package com.calnorio.charge.model.suite_invoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RetroSuiteInvoice {

    @SerializedName("invoices")
    @Expose
    private ArrayList<Invoice> invoices;
    /**
     * A primitive int, so an absent key reads as 0.
     */
    @SerializedName("invoiceSum")
    @Expose
    private int invoiceSum;
    @SerializedName("invoiceCount")
    @Expose
    private int invoiceCount;
    /**
     * Digits as a string; InvoiceListFragment parses it with Integer.parseInt.
     */
    @SerializedName("handlingFee")
    @Expose
    private String handlingFee;
    /**
     * "RIAL" or "TOMAN".
     */
    @SerializedName("currency")
    @Expose
    private String currency;

    public ArrayList<Invoice> getInvoices() {
        return invoices;
    }

    public int getInvoiceSum() {
        return invoiceSum;
    }

    public int getInvoiceCount() {
        return invoiceCount;
    }

    public String getHandlingFee() {
        return handlingFee;
    }

    public String getCurrency() {
        return currency;
    }
}
