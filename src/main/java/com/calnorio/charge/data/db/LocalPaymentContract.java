/*
 * Defines the single local payments table: its name, its column names and the SQL that creates and
 * drops it. Entry implements BaseColumns, which supplies the _ID column used as the row key.
 * LocalPaymentDbHelper runs SQL_CREATE when the database is first built and SQL_DROP followed by
 * SQL_CREATE on upgrade, and LocalPaymentDao reads and writes rows by these names.
 */
package com.calnorio.charge.data.db;

import android.provider.BaseColumns;

public final class LocalPaymentContract {

    /**
     * Private so the contract, which only holds constants, is never instantiated.
     */
    private LocalPaymentContract() {
    }

    public static class Entry implements BaseColumns {
        public static final String TABLE = "pos_local_payments";
        public static final String COL_LOCAL_UUID = "local_uuid";
        public static final String COL_CREATED_AT = "created_at";
        public static final String COL_UPDATED_AT = "updated_at";

        public static final String COL_TOWER_ID = "tower_id";
        public static final String COL_SUITE_ID = "suite_id";
        public static final String COL_USER_MOBILE = "user_mobile";
        public static final String COL_SELECTED_INVOICES = "selected_invoices";
        public static final String COL_AMOUNT = "amount";

        public static final String COL_RRN = "rrn";
        public static final String COL_MASKED_PAN = "masked_pan";
        public static final String COL_TERMINAL_NO = "terminal_no";
        public static final String COL_POS_SERIAL = "pos_serial";
        public static final String COL_TRACE_NUMBER = "trace_number";
        public static final String COL_REF = "ref";
        public static final String COL_ROLE = "role";
        public static final String COL_EXTRA_DATA = "extra_data";

        /**
         * LocalPaymentDao treats status values 0 and -1 as failed or pending rows.
         */
        public static final String COL_STATUS = "status";
        public static final String COL_HTTP_CODE = "http_code";
        public static final String COL_SERVER_PAYMENT_ID = "server_payment_id";
        public static final String COL_SERVER_MESSAGE = "server_message";
    }

    /**
     * AUTOINCREMENT keeps row ids from being reused after deletes, and UNIQUE on local_uuid makes
     * a second row with the same uuid fail to insert. Amount is kept as TEXT, not as a number.
     */
    public static final String SQL_CREATE =
            "CREATE TABLE " + Entry.TABLE + " (" +
                    Entry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    Entry.COL_LOCAL_UUID + " TEXT UNIQUE," +
                    Entry.COL_CREATED_AT + " INTEGER," +
                    Entry.COL_UPDATED_AT + " INTEGER," +

                    Entry.COL_TOWER_ID + " TEXT," +
                    Entry.COL_SUITE_ID + " TEXT," +
                    Entry.COL_USER_MOBILE + " TEXT," +
                    Entry.COL_SELECTED_INVOICES + " TEXT," +
                    Entry.COL_AMOUNT + " TEXT," +

                    Entry.COL_RRN + " TEXT," +
                    Entry.COL_MASKED_PAN + " TEXT," +
                    Entry.COL_TERMINAL_NO + " TEXT," +
                    Entry.COL_POS_SERIAL + " TEXT," +
                    Entry.COL_TRACE_NUMBER + " TEXT," +
                    Entry.COL_REF + " TEXT," +
                    Entry.COL_ROLE + " TEXT," +
                    Entry.COL_EXTRA_DATA + " TEXT," +

                    Entry.COL_STATUS + " INTEGER," +
                    Entry.COL_HTTP_CODE + " INTEGER," +
                    Entry.COL_SERVER_PAYMENT_ID + " TEXT," +
                    Entry.COL_SERVER_MESSAGE + " TEXT" +
                    ");";


    /**
     * IF EXISTS lets the drop run even when the table is absent.
     */
    public static final String SQL_DROP = "DROP TABLE IF EXISTS " + Entry.TABLE;
}
