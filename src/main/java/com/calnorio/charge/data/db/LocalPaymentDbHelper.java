/*
 * Opens the charge.db database at version 1, creating the payments table on first open. Raising
 * DB_VERSION triggers onUpgrade, which drops and recreates the table and so discards every stored
 * payment.
 */
package com.calnorio.charge.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LocalPaymentDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "charge.db";
    private static final int DB_VERSION = 1;

    public LocalPaymentDbHelper(Context ctx) {
        super(ctx, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LocalPaymentContract.SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(LocalPaymentContract.SQL_DROP);
        onCreate(db);
    }
}
