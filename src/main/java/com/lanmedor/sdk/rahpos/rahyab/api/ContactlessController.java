/*
 * Wraps the contactless reader that SDKManager hands out, so the public facade can detect a card,
 * keep its UID and pass Mifare block reads, writes and key checks straight through. initCard must
 * run first, because it fetches the reader into contactlessReader; every other method checks that
 * field and returns -999 or -1 while it is null. A single shared instance is built lazily. The UID
 * captured during detection stays in cardUid for getUid until a later detection overwrites it.
 */
package com.lanmedor.sdk.rahpos.rahyab.api;

import android.util.Log;

import com.lanmedor.sdk.rahpos.rahyab.device.ByteUtils;

class ContactlessController {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ContactlessController instance;
    private com.a.b.a.d.b contactlessReader;
    /**
     * Starts empty, so getUid returns an empty string rather than null before any card is
     * detected, and it keeps the last UID after the reader closes.
     */
    private String cardUid = "";

    /**
     * Double-checked locking: the unlocked check avoids synchronizing on every call, and the
     * second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    static ContactlessController getInstance() {
        if (instance == null)
            synchronized (ContactlessController.class) {
                if (instance == null)
                    instance = new ContactlessController();
            }

        return instance;
    }

    /**
     * Returns the reader's c result unchanged; -999 means no reader is stored yet.
     */
    int writeMifare(int blockNum, int keyflag, byte[] data) {
        if (contactlessReader != null)
            return contactlessReader.c(blockNum, keyflag,
                    data);

        return -999;
    }

    /**
     * Reports through three callbacks instead of a return value. onProgress fires as soon as c()
     * returns a non-negative value, and onSuccess or onFailed fire later from the reader's
     * callback. A negative c() skips the wait and reports -2000 to onFailed. The reader is fetched
     * from SDKManager on every call, so whatever device the provider has cached is reused.
     */
    void initCard(DataCallback onProgress, DataCallback onSuccess, DataCallback onFailed) {
        contactlessReader = SDKManager.getContactlessDevice();
        if (contactlessReader.c() >= 0) {
            onProgress.onDataInserted();
            // The first argument is 60000; in the callback, a ret of 0 is treated as success and
            // any other value goes to onFailed unchanged.
            contactlessReader.a(60000, new com.a.b.a.d.b.b_2() {
                @Override
                public void a(int code, int ret) {
                    if (ret == 0) {
                        String retAtr = "";
                        // The ATR buffer holds 256 bytes, and only the first ret bytes are
                        // converted; a non-positive ret leaves the logged ATR empty.
                        byte[] atr = new byte[256];
                        ret = contactlessReader.a(atr);
                        if (ret > 0)
                            retAtr = ByteUtils.bytesToString(atr, ret);

                        Log.d("ContactlessCard", "Power On ATR:" + retAtr);
                        // ret is reused here: from now on it holds the type code from e(), which
                        // both switches read; the code is only logged and is never returned to
                        // callers.
                        ret = contactlessReader.e();
                        switch (ret) {
                            case 1:
                                Log.d("ContactlessCard", "Get Card Type: CLASSIC_MINI");
                                break;
                            case 2:
                                Log.d("ContactlessCard", "Get Card Type: CLASSIC_1K");
                                break;
                            case 3:
                                Log.d("ContactlessCard", "Get Card Type: CLASSIC_4K");
                                break;
                            case 4:
                                Log.d("ContactlessCard", "Get Card Type: UL_64");
                                break;
                            case 5:
                                Log.d("ContactlessCard", "Get Card Type: UL_192");
                                break;
                            case 6:
                                Log.d("ContactlessCard", "Get Card Type: MP_2K_SL1");
                                break;
                            case 7:
                                Log.d("ContactlessCard", "Get Card Type: MP_4K_SL1");
                                break;
                            case 8:
                                Log.d("ContactlessCard", "Get Card Type: MP_2K_SL2");
                                break;
                            case 9:
                                Log.d("ContactlessCard", "Get Card Type: MP_4K_SL2");
                                break;
                            case 256:
                                Log.d("ContactlessCard", "Get Card Type: B_CPU");
                                break;
                            default:
                                Log.d("ContactlessCard", "Get Card Type: A_CPU");
                                break;
                        }

                        // A null result from d() leaves the previous cardUid in place, so getUid
                        // may still return the UID of an earlier card.
                        com.a.b.a.d.b.a card = contactlessReader.d();
                        if (card != null) {
                            cardUid = ByteUtils.bytesToString(card.d);
                        }

                        String cardName = "It is non defined ContactlessCardReaderIOApdu";
                        // Codes 2 and 3 (logged above as CLASSIC_1K and CLASSIC_4K) get the M1
                        // name, while 256 and 0 get the APDU name; every other code keeps the
                        // non-defined text, and the name is only logged.
                        switch (ret) {
                            case 3:
                            case 2:
                                cardName = "It is ContactlessCardReaderIO_M1";
                                break;
                            case 256:
                            case 0:
                                cardName = "It is ContactlessCardReaderIOApdu";
                                break;
                        }

                        Log.d("ContactlessCard", cardName);
                        // onSuccess carries no data; callers read the UID afterwards through
                        // getUid.
                        onSuccess.onDataInserted();
                    }
                    else
                        onFailed.onDataInserted(ret);
                }
            });

        } else
            onFailed.onDataInserted(-2000);
    }

    int readMifare(int blockNum, int keyflag, byte[] data) {
        if (contactlessReader != null)
            return contactlessReader.b(blockNum, keyflag,
                    data);

        return -999;
    }

    /**
     * Calls a() only when b() reports something other than 242; with no reader stored it does
     * nothing.
     */
    void closeReader() {
        if (contactlessReader != null)
            if (contactlessReader.b() != 242)
                contactlessReader.a();
    }

    /**
     * -1 when no reader is stored, otherwise b()'s value unchanged.
     */
    int getStatus() {
        return contactlessReader != null ? contactlessReader.b() : -1;
    }

    /**
     * Same pass-through pattern as readMifare and writeMifare, here through a(int, int, byte[]),
     * with -999 when no reader is stored.
     */
    int verifyPinMifare(int blockNum, int keyflag, byte[] keyByte) {
        if (contactlessReader != null)
            return contactlessReader.a(blockNum, keyflag,
                    keyByte);

        return -999;
    }

    String getUid() {
        return cardUid;
    }
}
