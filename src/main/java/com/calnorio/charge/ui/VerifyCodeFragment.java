/*
 * Checks the verification code sent to the user's mobile number and, when it is accepted, signs
 * the user in and opens MainActivity. checkCode sends the number and code to getToken. A status of
 * 1 saves the number and calls getAccessToken, which builds a Basic authorization value from MD5
 * hashes of the number and code and requests an access token. The token and that Basic value are
 * stored through BasicActivity before VerifyActivity is replaced by MainActivity. The loading
 * dialog is shown at the start of each request and dismissed on every callback path; other
 * outcomes end in a toast.
 */
package com.calnorio.charge.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calnorio.charge.R;
import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.model.RetroGetToken;
import com.calnorio.charge.model.RetroToken;
import com.calnorio.charge.utiles.LoadingDialog;
import com.calnorio.charge.utiles.Utiles;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCodeFragment extends Fragment {


    Button buttonVerifyCode;
    EditText etVerifyCode;
    TextView verify_text;
    /**
     * Read from the hosting VerifyActivity in onCreateView and sent with both requests.
     */
    String mobileNumber;
    String verifyCode;
    /**
     * Filled from the getToken response together with message and isFirst; only status decides
     * what happens next.
     */
    int status;
    String message;
    private View view;
    int isFirst;
    Dialog dialog;


    public VerifyCodeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_verify_code, container, false);
        // One dialog is built per view and reused by both requests.
        dialog = LoadingDialog.load(getActivity(), getString(R.string.send_info));
        if (getActivity() != null)
            mobileNumber = ((VerifyActivity) getActivity()).mobileNumber;
        // init puts mobileNumber into the prompt text, so the number has to be set before it runs.
        init();

        // for show keyboard
        etVerifyCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard up so the code can be typed at once; the focus request above decides
        // which field receives the input.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);

        return view;
    }

    private void init() {



        buttonVerifyCode = (Button) view.findViewById(R.id.buttonVerifyCode);
        verify_text = (TextView)  view.findViewById(R.id.verify_text);
        etVerifyCode = (EditText)  view.findViewById(R.id.etVerifyCode);

        buttonVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkCode();
            }
        });

        // The verify_text string resource takes the mobile number as its format argument.
        verify_text.setText(String.format(getActivity().getResources().getString(R.string.verify_text), mobileNumber));

    }

    private void checkCode() {
        dialog.show();
        // Read at tap time and kept in a field, because getAccessToken needs the same code after
        // the response arrives.
        verifyCode = etVerifyCode.getText().toString();
        ApiClient.getRetrofitClient().
                create(RetroApi.class).
                getToken(mobileNumber,verifyCode,String.valueOf(0)).
                enqueue(new Callback<RetroToken>() {
                    @Override
                    public void onResponse(Call<RetroToken> call, Response<RetroToken> response) {
                        dialog.dismiss();
                        // Any non-2xx response or empty body shows its HTTP code, and no toast is
                        // shown once the fragment has no activity.
                        if (getActivity() != null && (!response.isSuccessful() || response.body() == null))
                            Toast.makeText(getActivity(), "HTTP " + response.code(), Toast.LENGTH_SHORT).show();
                        if (response.isSuccessful()) {
                            RetroToken retroToken = response.body();
                            if (retroToken != null) {
                                status = retroToken.getStatus();
                                message = retroToken.getMessage();
                                isFirst = retroToken.getIsFirst();

                                // Only status 1 proceeds. The number is saved before the second
                                // request, so it stays stored even if the token call fails. Any
                                // other status shows the server's message instead.
                                if (status == 1) {
                                    BasicActivity.setPrefMobileNum(mobileNumber);
                                    // false because the code is still raw here and has to be
                                    // hashed.
                                    getAccessToken(mobileNumber, verifyCode, false);
                                } else if (getActivity() != null) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RetroToken> call, Throwable t) {
                        dialog.dismiss();
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * isMD5 says whether confirm is already an MD5 hash; when it is false, confirm is hashed here.
     * The mobile number is always hashed. For mobile m and code c the header is "Basic " plus the
     * base64 of md5(m) + ":" + md5(c).
     */
    public void getAccessToken(String mobile, String confirm, boolean isMD5) {
        dialog.show();
        String oldPass;
        if (!isMD5)
            oldPass = Utiles.md5er(confirm);
        else
            oldPass = confirm;

        // final so the callback can store exactly the value that was sent.
        final String baseEncode = Utiles.generateBase64(Utiles.md5er(mobile) + ":" + oldPass);

        ApiClient.getRetrofitClient().create(RetroApi.class).
                getAccessToken("Basic " + baseEncode).
                enqueue(new Callback<RetroGetToken>() {
                    @Override
                    public void onResponse(Call<RetroGetToken> call, Response<RetroGetToken> response) {
                        dialog.dismiss();
                        if (getActivity() != null && (!response.isSuccessful() || response.body() == null))
                            Toast.makeText(getActivity(), "HTTP " + response.code(), Toast.LENGTH_SHORT).show();
                        if (response.isSuccessful()) {
                            RetroGetToken userToken = response.body();
                            if (userToken != null) {
                                //save access_token
                                BasicActivity.setPrefToken(userToken.getToken());
                                // Both values are stored before navigation, so they are in place
                                // by the time MainActivity starts.
                                BasicActivity.setPrefBaseEncode(baseEncode);

                                // When Login Successful Go to Main Activity, unless the screen is
                                // already gone
                                if (getActivity() != null) {
                                    Utiles.hideSoftKeyboard(getActivity());
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    getActivity().startActivity(intent);
                                    // finish removes this screen from the back stack, so Back from
                                    // MainActivity does not return to code entry.
                                    getActivity().finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RetroGetToken> call, Throwable t) {
                        dialog.dismiss();
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
