/*
 * Collects a mobile number, validates it and sends it to the server with a Retrofit call.
 * onCreateView inflates the layout, builds the loading dialog and calls init, which wires the
 * enter button. While the request runs the dialog is shown. A reply with status 1 hands the number
 * to the hosting VerifyActivity and swaps this fragment for its verify-code fragment; a network
 * failure appears as a toast.
 */
package com.calnorio.charge.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calnorio.charge.R;
import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.model.RetroMobileNumber;
import com.calnorio.charge.utiles.LoadingDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMobileFragment extends Fragment {
    Dialog dialog;
    Button enter;
    EditText mobile;
    LoadingDialog loadingDialog;
    private View root_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater
                                     inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_get_mobile, container, false);

        // Created here, but shown only when a request starts and dismissed in both callbacks.
        dialog = LoadingDialog.load(getActivity(), getString(R.string.send_info));
        init();

        return root_view;
    }

    private void init() {

        enter = (Button) root_view.findViewById(R.id.enter);
        mobile = (EditText) root_view.findViewById(R.id.mobile);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobileNum = mobile.getText().toString();

                // Checks run in order: empty input, then format, and only then the network call.
                if (mobileNum.isEmpty()) {
                    Snackbar.make(root_view, "شماره همراه خود را وارد کنید", Snackbar.LENGTH_LONG)
                            .setAction("هشدار", null).show();

                } else if (!pregmatch("(\\+98|0)?9\\d{9}", mobileNum)) {
                    Snackbar.make(root_view, "شماره همراه خود را صحیح وارد کنید", Snackbar.LENGTH_LONG)
                            .setAction("هشدار", null).show();
                } else {

                    dialog.show();

                    RetroApi retroApi = ApiClient.getRetrofitClient().
                            create(RetroApi.class);

                    Call<RetroMobileNumber> call =
                            retroApi.sendMobileNumber(mobileNum);

                    // enqueue runs the request in the background, and Retrofit on Android delivers
                    // these callbacks on the main thread, so they can touch views.
                    call.enqueue(new Callback<RetroMobileNumber>() {

                        @Override
                        public void onResponse(Call<RetroMobileNumber> call, Response<RetroMobileNumber> response) {
                            dialog.dismiss();
                            if (response.isSuccessful()) {
                                RetroMobileNumber info = response.body();
                                // A missing body or any status other than 1 leaves the screen
                                // unchanged, with no message.
                                if (info != null && info.getStatus() == 1) {
                                    VerifyCodeFragment verifyCodeFragment = null;
                                    // The fragment may be detached when the reply arrives, so the
                                    // activity is checked before the cast.
                                    if (getActivity() != null) {
                                        verifyCodeFragment = ((VerifyActivity) getActivity()).verifyCodeFragment;
                                    }
                                    // The number is set on the activity before the verify fragment
                                    // is added, and that fragment is added before this one is
                                    // removed.
                                    if (verifyCodeFragment != null) {
                                        ((VerifyActivity) getActivity()).mobileNumber = mobileNum;
                                        ((VerifyActivity) getActivity()).addFragment(verifyCodeFragment, "verifyFragment");
                                        ((VerifyActivity) getActivity()).removeFragment(((VerifyActivity) getActivity()).getMobileFragment);
                                    } else {
                                        // Reached only when the activity has no verify fragment;
                                        // the server's message is shown instead.
                                        Snackbar.make(root_view, info.getMessage(), Snackbar.LENGTH_LONG)
                                                .setAction("هشدار", null).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RetroMobileNumber> call, Throwable t) {
                            dialog.dismiss();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });


                }

            }
        });


    }

    /**
     * Compiles the pattern on each call and uses matches, so the whole string must fit. For the
     * mobile pattern, 09123456789 passes (0, 9, nine digits), while 0912345678 fails with only
     * eight digits after the 9.
     */
    private boolean pregmatch(String regex, String mobileNum) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mobileNum);
        return matcher.matches();
    }
}
