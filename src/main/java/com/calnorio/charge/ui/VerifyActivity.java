/*
 * Runs the two sign-in steps as fragments that the activity creates up front. Add and remove
 * helpers let those fragments move the screen from one step to the next. The mobile number is
 * handed from the first step to the second through a public field, so both fragments depend on
 * this activity's type.
 */
package com.calnorio.charge.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calnorio.charge.R;

/**
 * Sign-in screen. It opens with GetMobileFragment; once the number is accepted, GetMobileFragment
 * adds verifyCodeFragment and removes itself.
 */
public class VerifyActivity extends BasicActivity {

    /**
     * Both fragments are created with the activity, so addFragment and removeFragment always act
     * on these same instances.
     */
    public VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
    public GetMobileFragment getMobileFragment = new GetMobileFragment();
    // Set by GetMobileFragment and read by VerifyCodeFragment.
    public String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(getMobileFragment, "getMobileFragment");
    }

    // ADD FRAGMENT
    public void addFragment(Fragment fragment, String tag) {
        // add, not replace: the caller removes the previous fragment itself with removeFragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, fragment, tag);
        fragmentTransaction.commit();
    }

    // REMOVE FRAGMENT
    public void removeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commit is asynchronous: the fragment leaves the screen on a later main-loop pass, not
        // before this method returns.
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }
}
