/*
 * Opens the payments list by committing a new PaymentsFragment into R.id.container each time the
 * activity is created.
 */
package com.calnorio.charge.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.calnorio.charge.R;

/**
 * Lists the locally stored payments (PaymentsFragment); opened from MainActivity's drawer.
 */
public class PaymentsActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add: after a recreation, the restored fragment is swapped out
        // instead of a second copy stacking on top of it.
        fragmentTransaction.replace(R.id.container, new PaymentsFragment(), "paymentsFragment");
        fragmentTransaction.commit();
    }
}
