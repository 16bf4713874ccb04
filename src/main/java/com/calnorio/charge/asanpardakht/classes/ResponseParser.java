/*
 * Turns the result Intent of a POS payment activity into a text summary and shows it as a long
 * Toast. On RESULT_OK it reads the status code and the other extras and builds the message by
 * status group. For codes 0, 11002 and 9999 with response data, it also parses that JSON into
 * HostResponse. The Toast is shown from a finally block, so if any step throws, the text built so
 * far is still shown and the exception then leaves the method.
 */
package com.calnorio.charge.asanpardakht.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.Date;

@SuppressWarnings("unused")
public class ResponseParser {
   public static void processResult(Context ctx, int resultCode, Intent data) {
        int statusCode;
        String responseData = null;
        String statusMessage;
        int stan;
        String maskedCard;
        boolean isPayByCredit;
        Date transactionDate;
        String publicMsg = "";
        try {
            if (resultCode == Activity.RESULT_OK) {
                // A missing status_code becomes -1, which falls to the Unknown Status case.
                statusCode = data.getIntExtra("status_code", -1);
                responseData = data.getStringExtra("response_data");
                statusMessage = data.getStringExtra("status_message");
                stan = data.getIntExtra("stan", 0);
                maskedCard = data.getStringExtra("masked_card");
                isPayByCredit = data.getBooleanExtra("is_payment_by_credit", false);
                transactionDate = (Date) data.getSerializableExtra("transaction_date");

                // status codes reported by the POS service
                switch (statusCode) {
                    case 0:
                    case 11002:
                    case 9999:
                        // Without response data, 9999 is reported as Unknown and 0 or 11002 as
                        // Failed; with data, all three are reported as successful.
                        if (responseData == null) {
                            if (statusCode == 9999) {
                                publicMsg += "Transaction Result : Unknown\n";
                            } else {
                                publicMsg += "Transaction Result : Failed\n";
                            }
                        } else {
                            // For example, response data {"hoc":1501,"rrn":"42"} yields
                            // Successfully, a card line with the masked card, RRN : 42, then the
                            // Stan and date lines.
                            HostResponse response = new Gson().fromJson(responseData, HostResponse.class);
                            publicMsg += "Transaction Result : Successfully\n";
                            switch (response.getHostOpCode()) {
                                case 1502:
                                    // Code 1502 reports credit or card depending on the
                                    // is_payment_by_credit extra; any other op code adds no
                                    // payment line.
                                    if (isPayByCredit) {
                                        publicMsg += "Paid by credit";
                                    } else {
                                        publicMsg += "Paid by card number : " + maskedCard + "\n";
                                    }
                                    break;
                                case 1501:
                                    publicMsg += "Paid by card number : " + maskedCard + "\n";
                                    break;
                                default:
                                    break;
                            }

                            publicMsg += "RRN : " + response.getRRN() + "\n";
                            if (response.getAppliedAmountDescription() != null && response.getAppliedAmountDescription().trim().length() > 0)
                                publicMsg += "Description : " + response.getAppliedAmountDescription() + "\n";
                        }
                        publicMsg += "Stan : " + stan + "\n";
                        publicMsg += transactionDate.toString() + "\n";
                        break;
                    case 10001:
                    case 10002:
                    case 10003:
                    case 10004:
                    case 11000:
                    case 11001:
                        publicMsg += "Transaction Result : Canceled OR PosService Internal Failure";
                        break;
                    default:
                        publicMsg += "Transaction Result : Unknown Status\n";
                        break;
                }
                // The status message is appended for every status group, but only when it is
                // non-blank.
                if (statusMessage != null && statusMessage.trim().length() > 0)
                    publicMsg += "Status Message : " + statusMessage + "\n";
                publicMsg += "\n";
            } else if (resultCode == Activity.RESULT_CANCELED) {
                publicMsg += "Transaction Result : Canceled or invalid mobile number";
            } else {
                publicMsg += "Transaction Result : Failed";
            }
        } finally {

            Toast.makeText(ctx, publicMsg, Toast.LENGTH_LONG).show();
        }
    }


}
