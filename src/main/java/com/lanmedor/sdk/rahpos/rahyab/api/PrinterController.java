/*
 * Package-private printer wrapper built on the primary device from SDKManager. print checks the
 * status first, then sends each line of the PrintableData, and always reports the outcome through
 * exactly one DataCallback call.
 */
package com.lanmedor.sdk.rahpos.rahyab.api;

import android.content.Context;

class PrinterController {

    // Prints only when the printer reports STATUS_OK; any other status goes to the callback as it is.
    void print(Context context, PrintableData data, DataCallback callback) {
        int status = getStatus();
        if (status != SDKManager.STATUS_OK) {
            callback.onDataInserted(status);
            return;
        }
        com.a.b.a.l.b printer = SDKManager.getPrimaryDevice();
        int ret = printer.c();
        // Any negative return stops the loop. If c() is negative, no line is sent; if the second
        // of three lines fails, the third is skipped and that value goes to onDataInserted(int).
        for (int i = 0; ret >= 0 && i < data.getLines().size(); i++)
            ret = printer.a(data.getLines().get(i));

        if (ret >= 0)
            callback.onDataInserted();
        else
            callback.onDataInserted(ret);
    }

    // The device reports its printer's status in the codes of SDKManager's STATUS_ constants.
    int getStatus() {
        return SDKManager.getPrimaryDevice().b();
    }

    void close() {
        SDKManager.getPrimaryDevice().a();
    }
}
