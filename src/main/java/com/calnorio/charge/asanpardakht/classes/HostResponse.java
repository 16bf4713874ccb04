/*
 * Plain Gson model for the host's JSON reply: the @SerializedName keys map short JSON names onto
 * fields, and getters and setters expose them. ResponseParser deserializes the response_data extra
 * into it and reads the op code, RRN and applied-amount description.
 */
package com.calnorio.charge.asanpardakht.classes;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class HostResponse {
    public void setAmount(Long amount) {
        Amount = amount;
    }

    public void setAppliedAmount(Long appliedAmount) {
        AppliedAmount = appliedAmount;
    }

    public void setAppliedAmountDescription(String appliedAmountDescription) {
        AppliedAmountDescription = appliedAmountDescription;
    }

    public void setHostOpCode(int hostOpCode) {
        HostOpCode = hostOpCode;
    }

    public void setHostResponseBody(String hostResponseBody) {
        this.hostResponseBody = hostResponseBody;
    }

    public void setHostTranId(int hostTranId) {
        HostTranId = hostTranId;
    }

    public void setMaskedCard(String maskedCard) {
        this.maskedCard = maskedCard;
    }

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        StatusMessage = statusMessage;
    }

    public String getHostResponseBody() {
        return hostResponseBody;
    }

    public int getHostOpCode() {
        return HostOpCode;
    }

    /**
     * Gson binds by the serialized key, so renaming a Java field is harmless but changing a key
     * string breaks parsing of the host JSON.
     */
    @SerializedName("hrb")
    private String hostResponseBody;

    /**
     * ResponseParser reads this to choose the payment line: 1502 gives a credit or card line and
     * 1501 a card line.
     */
    @SerializedName("hoc")
    private int HostOpCode;

    @SerializedName("hti")
    private int HostTranId;

    public int getHostTranId() {
        return HostTranId;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public Long getAmount() {
        return Amount;
    }

    public Long getAppliedAmount() {
        return AppliedAmount;
    }

    public String getAppliedAmountDescription() {
        return AppliedAmountDescription;
    }

    public String getMaskedCard() {
        return maskedCard;
    }

    public String getRRN() {
        return RRN;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    /**
     * Primitive int fields read as 0 when their key is absent from the JSON, while the Long and
     * String fields below stay null.
     */
    @SerializedName("sc")
    private int StatusCode;
    @SerializedName("am")
    private Long Amount;
    @SerializedName("aa")
    private Long AppliedAmount;
    @SerializedName("aad")
    private String AppliedAmountDescription;
    @SerializedName("maskedCard")
    private String maskedCard;
    /**
     * A missing rrn leaves this null, which ResponseParser's string concatenation prints as the
     * text null.
     */
    @SerializedName("rrn")
    private String RRN;
    @SerializedName("sm")
    private String StatusMessage;
}
