/*
 * Stores LocalPayment records in the SQLite table defined by LocalPaymentContract, through a
 * LocalPaymentDbHelper that opens or creates the database on first use. Inserts map the payment's
 * getters to columns with toContentValues, and reads turn each cursor row back into a LocalPayment
 * with fromCursor. Updates are keyed by the local uuid rather than the row id, and both list
 * queries return rows newest first.
 */
package com.calnorio.charge.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnorio.charge.data.model.LocalPayment;

import java.util.ArrayList;
import java.util.List;

public class LocalPaymentDao {

    private final LocalPaymentDbHelper helper;

    public LocalPaymentDao(Context ctx) {
        // Keeps the application context so the helper does not hold on to a short-lived context
        // such as an activity.
        helper = new LocalPaymentDbHelper(ctx.getApplicationContext());
    }

    public long insert(LocalPayment p) {
        // Android's insert returns the new row id, or -1 when the row cannot be written, for
        // example on a repeated local uuid.
        long id = helper.getWritableDatabase()
                .insert(LocalPaymentContract.Entry.TABLE, null, toContentValues(p));
        // The id is copied into the payment even when it is -1, so a -1 here marks a failed
        // insert.
        p.setId(id);
        return id;
    }

    /**
     * Changes only the columns named in values for rows whose local_uuid equals the given one, and
     * returns how many rows changed; 0 means no row had that uuid. Keys in values must be column
     * names from LocalPaymentContract.Entry.
     */
    public int updateByUuid(String localUuid, ContentValues values) {
        return helper.getWritableDatabase().update(
                LocalPaymentContract.Entry.TABLE,
                values,
                LocalPaymentContract.Entry.COL_LOCAL_UUID + "=?",
                new String[]{localUuid}
        );
    }

    public List<LocalPayment> listAll() {
        // Null columns and selection return every column of every row; ordering by _ID descending
        // lists the latest inserts first.
        Cursor c = helper.getReadableDatabase().query(
                LocalPaymentContract.Entry.TABLE, null,
                null, null, null, null, LocalPaymentContract.Entry._ID + " DESC"
        );
        List<LocalPayment> out = new ArrayList<>();
        while (c.moveToNext()) out.add(fromCursor(c));
        c.close();
        return out;
    }

    public List<LocalPayment> listFailedOrPending() {
        // Only rows with status 0 or -1 are returned, newest first; rows with a NULL status never
        // match IN.
        Cursor c = helper.getReadableDatabase().query(
                LocalPaymentContract.Entry.TABLE, null,
                LocalPaymentContract.Entry.COL_STATUS + " IN (0,-1)", null, null, null,
                LocalPaymentContract.Entry._ID + " DESC"
        );
        List<LocalPayment> out = new ArrayList<>();
        while (c.moveToNext()) out.add(fromCursor(c));
        c.close();
        return out;
    }

    // ---------------- Helpers ----------------
    private static ContentValues toContentValues(LocalPayment p) {
        // _ID is not put, so SQLite assigns it on insert.
        ContentValues v = new ContentValues();
        v.put(LocalPaymentContract.Entry.COL_LOCAL_UUID, p.getLocalUuid());
        v.put(LocalPaymentContract.Entry.COL_CREATED_AT, p.getCreatedAt());
        v.put(LocalPaymentContract.Entry.COL_UPDATED_AT, p.getUpdatedAt());

        v.put(LocalPaymentContract.Entry.COL_TOWER_ID, p.getTowerId());
        v.put(LocalPaymentContract.Entry.COL_SUITE_ID, p.getSuiteId());
        v.put(LocalPaymentContract.Entry.COL_USER_MOBILE, p.getUserMobile());
        v.put(LocalPaymentContract.Entry.COL_SELECTED_INVOICES, p.getSelectedInvoices());
        v.put(LocalPaymentContract.Entry.COL_AMOUNT, p.getAmount());

        v.put(LocalPaymentContract.Entry.COL_RRN, p.getRrn());
        v.put(LocalPaymentContract.Entry.COL_MASKED_PAN, p.getMaskedPan());
        v.put(LocalPaymentContract.Entry.COL_TERMINAL_NO, p.getTerminalNo());
        v.put(LocalPaymentContract.Entry.COL_POS_SERIAL, p.getPosSerial());
        v.put(LocalPaymentContract.Entry.COL_TRACE_NUMBER, p.getTraceNumber());
        v.put(LocalPaymentContract.Entry.COL_REF, p.getRef());
        v.put(LocalPaymentContract.Entry.COL_ROLE, p.getRole());
        v.put(LocalPaymentContract.Entry.COL_EXTRA_DATA, p.getExtraData());

        v.put(LocalPaymentContract.Entry.COL_STATUS, p.getStatus());
        v.put(LocalPaymentContract.Entry.COL_HTTP_CODE, p.getHttpCode());
        v.put(LocalPaymentContract.Entry.COL_SERVER_PAYMENT_ID, p.getServerPaymentId());
        v.put(LocalPaymentContract.Entry.COL_SERVER_MESSAGE, p.getServerMessage());
        return v;
    }

    /**
     * Reads the row at the cursor's current position; getColumnIndexOrThrow throws
     * IllegalArgumentException if a column name is missing from the result, so the query must
     * select all columns.
     */
    private static LocalPayment fromCursor(Cursor c) {
        LocalPayment p = new LocalPayment();
        p.setId(c.getLong(c.getColumnIndexOrThrow(LocalPaymentContract.Entry._ID)));
        p.setLocalUuid(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_LOCAL_UUID)));
        p.setCreatedAt(c.getLong(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_CREATED_AT)));
        p.setUpdatedAt(c.getLong(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_UPDATED_AT)));

        p.setTowerId(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_TOWER_ID)));
        p.setSuiteId(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_SUITE_ID)));
        p.setUserMobile(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_USER_MOBILE)));
        p.setSelectedInvoices(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_SELECTED_INVOICES)));
        p.setAmount(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_AMOUNT)));

        p.setRrn(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_RRN)));
        p.setMaskedPan(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_MASKED_PAN)));
        p.setTerminalNo(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_TERMINAL_NO)));
        p.setPosSerial(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_POS_SERIAL)));
        p.setTraceNumber(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_TRACE_NUMBER)));
        p.setRef(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_REF)));
        p.setRole(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_ROLE)));
        p.setExtraData(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_EXTRA_DATA)));

        p.setStatus(c.getInt(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_STATUS)));
        // http_code may be NULL; the setter is skipped then, so the payment keeps whatever
        // httpCode it was created with.
        if (!c.isNull(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_HTTP_CODE)))
            p.setHttpCode(c.getInt(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_HTTP_CODE)));
        p.setServerPaymentId(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_SERVER_PAYMENT_ID)));
        p.setServerMessage(c.getString(c.getColumnIndexOrThrow(LocalPaymentContract.Entry.COL_SERVER_MESSAGE)));
        return p;
    }
}
