/*
 * Holds one suite record as Gson reads it from or writes it to JSON. Each private field is bound
 * to a fixed JSON key through @SerializedName and has a plain getter and setter pair. Every value
 * is kept as a String exactly as it arrives, including counts, charges and the empty flag, so any
 * numeric or boolean meaning has to be parsed by the caller. No method reads another field or
 * checks a value, so the object shares no state beyond its own fields and needs no call order.
 */
package com.calnorio.charge.model.suite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Suite {

    //SuiteID
    @SerializedName("SuiteID")
    @Expose
    private String suiteID;
    //TowerID
    @SerializedName("TowerID")
    @Expose
    private String towerID;

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Area")
    @Expose
    private String area;
    @SerializedName("Block")
    @Expose
    private String block;
    @SerializedName("Floor")
    @Expose
    private String floor;
    /**
     * Stored as text rather than boolean: Gson puts the JSON value here as is, and code that tests
     * it must compare strings, since nothing here converts it to a flag.
     */
    @SerializedName("IsEmpty")
    @Expose
    private String isEmpty;

    /**
     * Counts are Strings too; a caller adding them must parse first, and a null or non-numeric
     * value will fail that parse rather than count as zero.
     */
    @SerializedName("PersonCount")
    @Expose
    private String personCount;

    @SerializedName("ParkingCount")
    @Expose
    private String parkingCount;

    @SerializedName("MalekName")
    @Expose
    private String malekName;

    @SerializedName("SakenName")
    @Expose
    private String sakenName;

    @SerializedName("MalekNumber")
    @Expose
    private String malekNumber;

    @SerializedName("SakenNumber")
    @Expose
    private String sakenNumber;

    /**
     * The charge amount is kept as text, so no rounding or number format is applied while it
     * passes through this object.
     */
    @SerializedName("DefaultCharge")
    @Expose
    private String defaultCharge;

    @SerializedName("WarehouseNumber")
    @Expose
    private String warehouseNumber;

    @SerializedName("TellNumber")
    @Expose
    private String tellNumber;

    @SerializedName("ParkingNumber")
    @Expose
    private String parkingNumber;

    /**
     * These four keys keep lowercase and underscore spellings unlike the rest, and the Java names
     * drop the underscore; renaming a field leaves the JSON mapping intact, but editing the
     * SerializedName value changes which key is read.
     */
    @SerializedName("bedSaken")
    @Expose
    private String bedSaken;

    @SerializedName("bedSaken_Settle")
    @Expose
    private String bedSakenSettle;

    @SerializedName("bedMalek")
    @Expose
    private String bedMalek;

    @SerializedName("bedMalek_Settle")
    @Expose
    private String bedMalekSettle;

    /**
     * Gson can build instances through this no-argument constructor; every field starts null and
     * stays null for any key missing from the JSON.
     */
    public Suite() {
    }

    /**
     * Getters and setters below return and store the field unchanged, with no trimming, validation
     * or defaulting.
     */
    public String getSuiteID() {
        return suiteID;
    }

    public void setSuiteID(String suiteID) {
        this.suiteID = suiteID;
    }

    public String getTowerID() {
        return towerID;
    }

    public void setTowerID(String towerID) {
        this.towerID = towerID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(String isEmpty) {
        this.isEmpty = isEmpty;
    }

    public String getPersonCount() {
        return personCount;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public String getParkingCount() {
        return parkingCount;
    }

    public void setParkingCount(String parkingCount) {
        this.parkingCount = parkingCount;
    }

    public String getMalekName() {
        return malekName;
    }

    public void setMalekName(String malekName) {
        this.malekName = malekName;
    }

    public String getSakenName() {
        return sakenName;
    }

    public void setSakenName(String sakenName) {
        this.sakenName = sakenName;
    }

    public String getMalekNumber() {
        return malekNumber;
    }

    public void setMalekNumber(String malekNumber) {
        this.malekNumber = malekNumber;
    }

    public String getSakenNumber() {
        return sakenNumber;
    }

    public void setSakenNumber(String sakenNumber) {
        this.sakenNumber = sakenNumber;
    }

    public String getDefaultCharge() {
        return defaultCharge;
    }

    public void setDefaultCharge(String defaultCharge) {
        this.defaultCharge = defaultCharge;
    }

    public String getWarehouseNumber() {
        return warehouseNumber;
    }

    public void setWarehouseNumber(String warehouseNumber) {
        this.warehouseNumber = warehouseNumber;
    }

    public String getTellNumber() {
        return tellNumber;
    }

    public void setTellNumber(String tellNumber) {
        this.tellNumber = tellNumber;
    }

    public String getParkingNumber() {
        return parkingNumber;
    }

    public void setParkingNumber(String parkingNumber) {
        this.parkingNumber = parkingNumber;
    }

    public String getBedSaken() {
        return bedSaken;
    }

    public void setBedSaken(String bedSaken) {
        this.bedSaken = bedSaken;
    }

    public String getBedSakenSettle() {
        return bedSakenSettle;
    }

    public void setBedSakenSettle(String bedSakenSettle) {
        this.bedSakenSettle = bedSakenSettle;
    }

    public String getBedMalek() {
        return bedMalek;
    }

    public void setBedMalek(String bedMalek) {
        this.bedMalek = bedMalek;
    }

    public String getBedMalekSettle() {
        return bedMalekSettle;
    }

    public void setBedMalekSettle(String bedMalekSettle) {
        this.bedMalekSettle = bedMalekSettle;
    }
}
