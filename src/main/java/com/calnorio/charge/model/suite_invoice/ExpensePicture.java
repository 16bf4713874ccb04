/*
 * Holds one picture entry linked to an expense record: its own id, its image address, the expense
 * id and a parent id. Gson fills the fields from the matching keys, and the setters let code build
 * or change an entry by hand. No getter or setter checks, trims or converts a value, so whatever
 * the server sent is passed on as it is.
 */
package com.calnorio.charge.model.suite_invoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for one image record. Every field is a String, so the ids and ImagesUrl arrive
 * unvalidated, and a missing key leaves null.
 */
public class ExpensePicture {
    @SerializedName("ImagesID")
    @Expose
    private String imagesID;

    @SerializedName("ImagesUrl")
    @Expose
    private String imagesUrl;

    /**
     * Same "ExpIncID" key as Detail.
     */
    @SerializedName("ExpIncID")
    @Expose
    private String expIncID;

    /**
     * ParentID is kept exactly as received; nothing here resolves it to another entry.
     */
    @SerializedName("ParentID")
    @Expose
    private String parentID;

    public String getImagesID() {
        return imagesID;
    }

    public void setImagesID(String imagesID) {
        this.imagesID = imagesID;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public String getExpIncID() {
        return expIncID;
    }

    public void setExpIncID(String expIncID) {
        this.expIncID = expIncID;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }
}
