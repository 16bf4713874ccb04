/*
 * Holds one tower record as Gson reads it from or writes it to JSON, with each field bound to a
 * fixed key by @SerializedName and plain getters and setters for the rest of the app. Nearly every
 * value, including counts, dates, amounts and yes/no style flags, is kept as the raw text the JSON
 * carried, so parsing or comparison is left to callers. No method checks or converts anything, and
 * a key absent from the JSON simply leaves its field null.
 */
package com.calnorio.charge.model.tower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tower {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("TowerType")
    @Expose
    private String towerType;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    /**
     * Kept as text even though it reads as a count, so a caller needing a number must parse it and
     * handle null or non-numeric text itself.
     */
    @SerializedName("CountSuite")
    @Expose
    private String countSuite;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("ShabaName")
    @Expose
    private String shabaName;
    @SerializedName("ShabaFamily")
    @Expose
    private String shabaFamily;
    @SerializedName("Terms")
    @Expose
    private String terms;
    /**
     * This key starts lowercase unlike most keys here; the JSON has to use exactly this spelling
     * for the value to arrive.
     */
    @SerializedName("cashAmount")
    @Expose
    private String cashAmount;
    /**
     * Flag-like values such as this one stay strings, so code testing them must compare text
     * rather than treat them as booleans.
     */
    @SerializedName("ShowCashDesk")
    @Expose
    private String showCashDesk;
    @SerializedName("ShowBedSuite")
    @Expose
    private String showBedSuite;
    @SerializedName("lockEntrySuite")
    @Expose
    private String lockEntrySuite;
    @SerializedName("TowerID")
    @Expose
    private String towerID;
    @SerializedName("AccountID")
    @Expose
    private String accountID;
    @SerializedName("BoardMembers")
    @Expose
    private String boardMembers;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a string, a Double for
     * any number, a Boolean, a map for an object, a list for an array, or null.
     */
    @SerializedName("acceptShaba")
    @Expose
    private Object acceptShaba;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("cashDeskID")
    @Expose
    private String cashDeskID;
    /**
     * The key is cashdeskDate with a lowercase d while the neighbouring key is cashDeskID; each
     * must be matched exactly as written.
     */
    @SerializedName("cashdeskDate")
    @Expose
    private String cashdeskDate;
    @SerializedName("ShabaNumber")
    @Expose
    private String shabaNumber;
    @SerializedName("SmsForManager")
    @Expose
    private String smsForManager;
    @SerializedName("SmsForResidents")
    @Expose
    private String smsForResidents;
    @SerializedName("IsShabaVerify")
    @Expose
    private String isShabaVerify;
    @SerializedName("HasBlock")
    @Expose
    private String hasBlock;
    /**
     * The underscore in both the key and the field name carries into the accessor names
     * getP_SmartPos and setP_SmartPos.
     */
    @SerializedName("p_SmartPos")
    @Expose
    private String p_SmartPos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTowerType() {
        return towerType;
    }

    public void setTowerType(String towerType) {
        this.towerType = towerType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCountSuite() {
        return countSuite;
    }

    public void setCountSuite(String countSuite) {
        this.countSuite = countSuite;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getShabaName() {
        return shabaName;
    }

    public void setShabaName(String shabaName) {
        this.shabaName = shabaName;
    }

    public String getShabaFamily() {
        return shabaFamily;
    }

    public void setShabaFamily(String shabaFamily) {
        this.shabaFamily = shabaFamily;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getShowCashDesk() {
        return showCashDesk;
    }

    public void setShowCashDesk(String showCashDesk) {
        this.showCashDesk = showCashDesk;
    }

    public String getShowBedSuite() {
        return showBedSuite;
    }

    public void setShowBedSuite(String showBedSuite) {
        this.showBedSuite = showBedSuite;
    }

    public String getLockEntrySuite() {
        return lockEntrySuite;
    }

    public void setLockEntrySuite(String lockEntrySuite) {
        this.lockEntrySuite = lockEntrySuite;
    }

    public String getTowerID() {
        return towerID;
    }

    public void setTowerID(String towerID) {
        this.towerID = towerID;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getBoardMembers() {
        return boardMembers;
    }

    public void setBoardMembers(String boardMembers) {
        this.boardMembers = boardMembers;
    }

    /**
     * Callers get back an Object and must check its runtime type before casting, since the
     * incoming JSON decides what it holds.
     */
    public Object getAcceptShaba() {
        return acceptShaba;
    }

    public void setAcceptShaba(Object acceptShaba) {
        this.acceptShaba = acceptShaba;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCashDeskID() {
        return cashDeskID;
    }

    public void setCashDeskID(String cashDeskID) {
        this.cashDeskID = cashDeskID;
    }

    public String getCashdeskDate() {
        return cashdeskDate;
    }

    public void setCashdeskDate(String cashdeskDate) {
        this.cashdeskDate = cashdeskDate;
    }

    public String getShabaNumber() {
        return shabaNumber;
    }

    public void setShabaNumber(String shabaNumber) {
        this.shabaNumber = shabaNumber;
    }

    public String getSmsForManager() {
        return smsForManager;
    }

    public void setSmsForManager(String smsForManager) {
        this.smsForManager = smsForManager;
    }

    public String getSmsForResidents() {
        return smsForResidents;
    }

    public void setSmsForResidents(String smsForResidents) {
        this.smsForResidents = smsForResidents;
    }

    public String getIsShabaVerify() {
        return isShabaVerify;
    }

    public void setIsShabaVerify(String isShabaVerify) {
        this.isShabaVerify = isShabaVerify;
    }

    public String getHasBlock() {
        return hasBlock;
    }

    public void setHasBlock(String hasBlock) {
        this.hasBlock = hasBlock;
    }

    public String getP_SmartPos() {
        return p_SmartPos;
    }

    public void setP_SmartPos(String p_SmartPos) {
        this.p_SmartPos = p_SmartPos;
    }

}
