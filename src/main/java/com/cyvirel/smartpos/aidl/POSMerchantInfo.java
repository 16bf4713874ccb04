/*
 * Parcelable with no contents: every instance read from a parcel is a new, empty object.
 */
package com.cyvirel.smartpos.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Merchant info passed to IPOSMerchantInfoCallBack.dataUpdate. Nothing reads its contents, so it
 * carries no fields: writeToParcel writes nothing and CREATOR reads nothing.
 */
public class POSMerchantInfo implements Parcelable {

    public static final Creator<POSMerchantInfo> CREATOR = new Creator<POSMerchantInfo>() {
        @Override
        public POSMerchantInfo createFromParcel(Parcel in) {
            // Reads nothing, so it stays in step only with a writer that also writes nothing; any
            // bytes a sender added for this object would be read as the next value.
            return new POSMerchantInfo();
        }

        @Override
        public POSMerchantInfo[] newArray(int size) {
            return new POSMerchantInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
