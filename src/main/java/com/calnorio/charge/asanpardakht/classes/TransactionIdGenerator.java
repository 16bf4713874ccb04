package com.calnorio.charge.asanpardakht.classes;

import android.content.SharedPreferences;

import com.calnorio.charge.asanpardakht.application.App;

/**
 *
 * to generate an increment tranid keep it persistence by saving on the preference object
 *
 */

public class TransactionIdGenerator {

    private static final String PREF_TRAN_KEY = "tran_id";
    /**
     * Returns the stored id and saves the next one, starting at 0. After Integer.MAX_VALUE it
     * wraps to 0 rather than overflowing to a negative number.
     */
    public static int readTranIdWithIncrement() {
        int tranId;
        SharedPreferences pref = App.getPreferences();
        tranId = pref.getInt(PREF_TRAN_KEY, 0);
        if (tranId == Integer.MAX_VALUE) {
            pref.edit().putInt(PREF_TRAN_KEY, 0).apply();
        } else {
            pref.edit().putInt(PREF_TRAN_KEY, tranId + 1).apply();
        }
        return tranId;
    }
}
