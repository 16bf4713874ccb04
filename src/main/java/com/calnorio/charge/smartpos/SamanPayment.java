/*
 * Launches an explicit activity in the ir.sep.android.smartpos package to take a card payment,
 * passing the amount with a fresh reservation number. The result returns to the host Activity's
 * onActivityResult under request code 104.
 */
package com.calnorio.charge.smartpos;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calnorio.charge.ui.invoice.InvoiceListFragment;

import java.util.UUID;

public class SamanPayment {
    private int REQUEST_SAMAN = 104;
    public Context context;
    InvoiceListFragment invoiceListFragment;

    public SamanPayment(Context context, InvoiceListFragment invoiceListFragment) {
        this.context = context;
        this.invoiceListFragment = invoiceListFragment;
    }

    //Saman
    public void managePaySaman(String receipt_amount) {
        try {
            // A random UUID gives each call its own reservation number.
            UUID uuid = UUID.randomUUID();
            String resNum = uuid.toString();
            String appId = "1";
            int timer = 60000;
            Intent intent = new Intent();
            intent.putExtra("Amount", receipt_amount);
            intent.putExtra("ResNum", resNum);
            intent.putExtra("AppId", appId);
            intent.putExtra("Timer", timer);
            intent.setComponent(new ComponentName("ir.sep.android.smartpos", "ir.sep.android.smartpos.ThirdPartyActivity"));
            ((Activity) context).startActivityForResult(intent, REQUEST_SAMAN);
        } catch (Exception e) {
            // This catch-all covers both a missing app and a non-Activity context, and in either
            // case only a toast is shown.
            Toast.makeText(context, "لطفا از نصب بودن درگاه سامان\u200C\u200Cکیش اطمینان حاصل کنید!", Toast.LENGTH_SHORT).show();
        }
    }
}
