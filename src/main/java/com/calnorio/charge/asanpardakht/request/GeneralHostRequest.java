/*
 * Holds the fields shared by host requests, each bound by Gson's SerializedName to a short JSON
 * key such as "hi" for hostId. Subclasses add keyed fields of their own, and Gson writes inherited
 * fields too, so one JSON object carries both sets. Callers fill it through setters; only iban,
 * hostId and paymentId can be read back.
 */
package com.calnorio.charge.asanpardakht.request;

import com.google.gson.annotations.SerializedName;

public class GeneralHostRequest {
    /**
     * Under Gson's default settings, String fields left null are omitted from the JSON, while
     * numeric fields never set are sent as 0.
     */
    @SerializedName("hi")
    private long hostId;
    @SerializedName("hti")
    private int hostTranId;
    @SerializedName("hoc")
    private int opCode;
    @SerializedName("hak")
    private String apiKey;
    @SerializedName("am")
    private long amount;
    @SerializedName("hed")
    private String extraData;
    @SerializedName("hav")
    private String appVersion;
    @SerializedName("hrt")
    private String hostRequestTime;

    @SerializedName("pi")
    private String paymentId;

    @SerializedName("is")
    private String iban;

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public long getHostId() {
        return hostId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setHostTranId(int hostTranId) {
        this.hostTranId = hostTranId;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setHostRequestTime(String hostRequestTime) {
        this.hostRequestTime = hostRequestTime;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
