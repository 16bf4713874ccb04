/*
 * Thin ProgressDialog subclass that only passes the context on and adds no behaviour.
 */
package com.calnorio.charge.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog held by SuiteListAdapter, which only checks isShowing and dismisses it.
 */
public class FontProgressDialog extends ProgressDialog {

    public FontProgressDialog(Context context) {
        super(context);
    }
}
