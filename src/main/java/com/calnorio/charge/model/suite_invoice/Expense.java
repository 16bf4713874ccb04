/*
 * Pairs one Detail charge line with the pictures listed under the Images key.
 */
package com.calnorio.charge.model.suite_invoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Expense {

    @SerializedName("Detail")
    @Expose
    private Detail detail;
    /**
     * Starts null and stays null when the JSON has no Images key, so callers must check before
     * looping.
     */
    @SerializedName("Images")
    @Expose
    private List<ExpensePicture> images = null;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public List<ExpensePicture> getImages() {
        return images;
    }

    public void setImages(List<ExpensePicture> images) {
        this.images = images;
    }

}
