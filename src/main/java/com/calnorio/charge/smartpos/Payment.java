/*
 * Starts card payments on several POS terminal gateways for the invoices selected in an
 * InvoiceListFragment, and reports completed payments to the server. One path runs through an SDK
 * callback and posts the payment itself. The other paths launch an external gateway app or service
 * for a result, which arrives at the host Activity's onActivityResult with the request code used
 * here. SetPosPaymentSetter turns such a result Bundle into a SetPosPayment, and posPaymentCall
 * sends it through PosPaymentRepository, then shows a success dialog and refreshes the invoice
 * list. The context must be an Activity, and a MainActivity wherever tower and suite ids are read.
 */
package com.calnorio.charge.smartpos;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calnorio.charge.BuildConfig;
import com.calnorio.charge.R;
import com.calnorio.charge.asanpardakht.classes.PosServiceProvider;
import com.calnorio.charge.asanpardakht.configuration.APConfig;
import com.calnorio.charge.asanpardakht.request.GeneralHostRequest;
import com.calnorio.charge.model.pos_payment.RetroPosPayResponse;
import com.calnorio.charge.model.pos_payment.SetPosPayment;
import com.calnorio.charge.repository.PosPaymentRepository;
import com.calnorio.charge.smartpos.callerapp.BaseUtils;
import com.calnorio.charge.smartpos.callerapp.PaymentData;
import com.calnorio.charge.szzt_pos.ResultActivity;
import com.calnorio.charge.ui.BasicActivity;
import com.calnorio.charge.ui.MainActivity;
import com.calnorio.charge.ui.invoice.InvoiceListFragment;
import com.google.gson.Gson;
import com.lanmedor.sdk.rahpos.rahyab.api.PaymentCallback;
import com.lanmedor.sdk.rahpos.rahyab.api.SDKManager;
import com.cyvirel.smartpos.aidl.IPosService;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Payment {
    /**
     * Request code passed with the launch so the host activity's onActivityResult can tell this
     * gateway's result apart; 105 and 110 below play the same role for their gateways.
     */
    private int REQUEST_i9000s = 103;
    private static final int P10_PAYMENT_REQUEST = 105;
    private static int ASANPARDAKHT_PAYMENT_REQUEST = 110;
    /**
     * manageAsanPardakht creates this on its first call and reuses it afterwards, so later
     * payments go through the same provider.
     */
    private PosServiceProvider posServiceProvider;
    public Context context;
    /**
     * Supplies invoiceNumber, which is sent both as the reservation number and as the selected
     * invoices, and is refreshed after a successful upload.
     */
    InvoiceListFragment invoiceListFragment;
    /**
     * Created once per Payment from the same context; every server upload in this class goes
     * through it.
     */
    private PosPaymentRepository repo;

    public Payment(Context context, InvoiceListFragment invoiceListFragment) {
        this.context = context;
        this.invoiceListFragment = invoiceListFragment;
        this.repo = new PosPaymentRepository(context);
    }


    //Szzt
    public void managePaySzzt(String receipt_amount) {
        // Passes the fragment's invoiceNumber as the reservation number and the amount string
        // unchanged. Each outcome callback opens ResultActivity with formatted lines, and only
        // onPaymentSucceed also sends the payment to the server.
        SDKManager.purchase(context, invoiceListFragment.invoiceNumber, receipt_amount, new PaymentCallback() {
            @Override
            public void onPaymentInitializationFailed(String reservedNumber, String maskedPan) {
                // An initialization failure shows only the reserved number and the masked card;
                // nothing is sent to the server.
                context.startActivity(ResultActivity.getIntent(context,
                        String.format(Locale.ENGLISH, "آغاز فرایند پرداخت با کد فاکتور %s با خطا مواجه شد.", reservedNumber),
                        String.format(Locale.ENGLISH, "شماره کارت کاربر:\n %s", maskedPan)));
            }

            @Override
            public void onPaymentSucceed(String terminalNumber,
                                         String merchantCode,
                                         String posId,
                                         String resNum,
                                         String traceNumber,
                                         String referenceNumber,
                                         String referenceId,
                                         String amount,
                                         String date,
                                         String time,
                                         String maskedPan) {
                context.startActivity(ResultActivity.getIntent(context,
                        "پرداخت با موفقیت انجام شد.",
                        String.format(Locale.ENGLISH, "شماره ترمینال: %s", terminalNumber),
                        String.format(Locale.ENGLISH, "کد پذیرنده: %s", merchantCode),
                        String.format(Locale.ENGLISH, "سریال دستگاه: %s", posId),
                        String.format(Locale.ENGLISH, "کد فاکتور: %s", resNum),
                        String.format(Locale.ENGLISH, "کد پیگیری: %s", traceNumber),
                        String.format(Locale.ENGLISH, "شماره مرجع بازیابی: %s", referenceNumber),
                        String.format(Locale.ENGLISH, "شماره مرجع: %s", referenceId),
                        String.format(Locale.ENGLISH, "مبلغ تراکنش: %s", amount),
                        String.format(Locale.ENGLISH, "شماره کارت کاربر:\n %s", maskedPan)));

                // Tower and suite ids stay empty when context is null, while a non-null context
                // that is not a MainActivity makes the cast throw ClassCastException.
                String userMobile = BasicActivity.getPrefMobileNum();
                String towerId = "";
                String suiteId = "";
                if (context != null) {
                    towerId = ((MainActivity) context).towerId;
                    suiteId = ((MainActivity) context).suiteId;
                }
                // Builds the server record from the SDK's values: referenceNumber becomes rrn,
                // referenceId becomes ref, and posId becomes the POS serial.
                SetPosPayment payment = new SetPosPayment();
                payment.setTowerID(towerId);
                payment.setUserMobile(userMobile);
                payment.setSuiteID(suiteId);
                payment.setAmount(amount);
                payment.setRole(InvoiceListFragment.role);
                payment.setSelectedInvoices(invoiceListFragment.invoiceNumber);
                payment.setRrn(referenceNumber);
                payment.setMaskedPan(maskedPan);
                payment.setTerminalNo(terminalNumber);
                payment.setPosSerial(posId);
                payment.setTraceNumber(traceNumber);
                payment.setRef(referenceId);

                // The upload starts after ResultActivity is launched; the success dialog and the
                // list refresh follow asynchronously.
                posPaymentCall(payment);
            }

            @Override
            public void onPaymentFailed(int errorCode,
                                        String errorMessage,
                                        String terminalNumber,
                                        String merchantCode,
                                        String posId,
                                        String resNum,
                                        String traceNumber,
                                        String referenceNumber,
                                        String referenceId,
                                        String amount,
                                        String date,
                                        String time,
                                        String maskedPan) {
                // A failure shows the error code and message together with all the transaction
                // fields, but no server record is made.
                context.startActivity(ResultActivity.getIntent(context,
                        "پرداخت با خطا مواجه شد.",
                        String.format(Locale.ENGLISH, "کد خطا: %d", errorCode),
                        String.format(Locale.ENGLISH, "شرح خطا: %s", errorMessage),
                        String.format(Locale.ENGLISH, "شماره ترمینال: %s", terminalNumber),
                        String.format(Locale.ENGLISH, "کد پذیرنده: %s", merchantCode),
                        String.format(Locale.ENGLISH, "سریال دستگاه: %s", posId),
                        String.format(Locale.ENGLISH, "کد فاکتور: %s", resNum),
                        String.format(Locale.ENGLISH, "کد پیگیری: %s", traceNumber),
                        String.format(Locale.ENGLISH, "شماره مرجع بازیابی: %s", referenceNumber),
                        String.format(Locale.ENGLISH, "شماره مرجع: %s", referenceId),
                        String.format(Locale.ENGLISH, "مبلغ تراکنش: %s", amount),
                        String.format(Locale.ENGLISH, "شماره کارت کاربر:\n %s", maskedPan)));
            }

            @Override
            public void onPaymentCancelled(String reservedNumber, String maskedPan) {
                // A user cancellation is only reported on screen.
                context.startActivity(ResultActivity.getIntent(context,
                        String.format(Locale.ENGLISH, "فرایند پرداخت با کد فاکتور %s توسط کاربر لغو شد.", reservedNumber),
                        String.format(Locale.ENGLISH, "شماره کارت کاربر:\n %s", maskedPan)));
            }
        });
    }

    //Urovo i9000s
    public void managePayUrovoI9000(String receipt_amount) {
        try {
            // The same reservation number, 11, is sent as res_num for every payment on this path.
            int req = 11;
            // The target is chosen by intent action alone, so any installed app that handles this
            // action receives the amount string and type 3.
            Intent intent = new Intent("ir.totan.pos.view.cart.TXN");
            intent.putExtra("type", 3);
            intent.putExtra("amount", receipt_amount);
            intent.putExtra("res_num", req);
            ((Activity) context).startActivityForResult(intent, REQUEST_i9000s);
        } catch (Exception e) {
            // Catches every exception, including ActivityNotFoundException when no app handles the
            // action and ClassCastException when context is not an Activity.
            Toast.makeText(context, "لطفا از نصب بودن درگاه پارسیان یا نوین‌پرداخت اطمینان حاصل کنید!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    //P10
    public void manageP10(int receipt_amount) {
        // A zero amount is rejected before any intent is built; negative values pass this check.
        if (receipt_amount == 0) {
            Toast.makeText(context, "مبلغ را وارد کنید.", Toast.LENGTH_LONG).show();
        } else {
            try {
                PaymentData paymentData = new PaymentData();
                paymentData.accountId = "108";
                paymentData.payerId = "108";
                // Each call draws 8 fresh random bytes, so every request carries a new session id,
                // hex-encoded by BaseUtils.
                byte[] sessionId = new byte[8];
                SecureRandom random = new SecureRandom();
                random.nextBytes(sessionId);
                paymentData.setSessionId(BaseUtils.byteArr2HexStr(sessionId));
                paymentData.setVersionName("1.0.0");
                paymentData.setApplicationId(1003);
                paymentData.setTotalAmount(receipt_amount);
                paymentData.setTransactionType(PaymentData.TransactionType.PURCHASE);
                paymentData.setMerchantAdditionalData("ABCD1234567890");
                // PaymentData travels as one JSON string under the PaymentData extra, serialized
                // from its fields by Gson.
                Intent intent = new Intent("com.bpmellat.merchant");
                intent.putExtra("PaymentData", new Gson().toJson(paymentData));
                ((Activity) context).startActivityForResult(intent, P10_PAYMENT_REQUEST);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "لطفا از نصب بودن درگاه به‌پرداخت اطمینان حاصل کنید!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //AsanPardakht
    public void manageAsanPardakht(double receipt_amount){
        // The double is compared exactly, so 0.0 is rejected while 0.4 passes here and becomes 0
        // after the long cast below.
        if (receipt_amount==0) {
            Toast.makeText(context, "مبلغ را وارد کنید.", Toast.LENGTH_LONG).show();
        }else{
            // The provider is kept between calls, but connect still runs on every payment.
            if (posServiceProvider == null) {
                posServiceProvider = new PosServiceProvider(context);
            }
            // connect answers with either onReady, carrying the service interface, or onError; the
            // request is built only once the service is ready.
            posServiceProvider.connect(new PosServiceProvider.ServiceCallback() {
                @Override
                public void onReady(IPosService posService) {
                    GeneralHostRequest generalHostRequest = new GeneralHostRequest();
                    generalHostRequest.setHostId(2021L);
                    generalHostRequest.setHostTranId(1);
                    // Formatting with Locale.ENGLISH keeps Western digits in the timestamp
                    // whatever the device locale is.
                    String hostRequestTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).format(new Date());
                    generalHostRequest.setHostRequestTime(hostRequestTime);
                    generalHostRequest.setOpCode(1502);
                    generalHostRequest.setApiKey(APConfig.API_KEY);
                    // The cast truncates toward zero, so 1500.75 is sent as 1500.
                    generalHostRequest.setAmount((long) receipt_amount);
                    generalHostRequest.setExtraData("");
                    generalHostRequest.setAppVersion(BuildConfig.VERSION_NAME);
                    generalHostRequest.setPaymentId("");
                    try {
                        // Opcode 1502 goes both into the request JSON and into the first argument,
                        // and the host id is narrowed to int for the fourth. The service returns a
                        // PendingIntent that is then launched for a result.
                        PendingIntent pendingIntent = posService.startTransaction(1502,
                                new Gson().toJson(generalHostRequest, GeneralHostRequest.class),
                                "",
                                (int) generalHostRequest.getHostId(),
                                null);
                        // startIntentSenderForResult delivers the gateway's result to the host
                        // activity under request code 110.
                        try {
                            ((Activity) context).startIntentSenderForResult(pendingIntent.getIntentSender(), ASANPARDAKHT_PAYMENT_REQUEST, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "خطا در شروع تراکنش", Toast.LENGTH_SHORT).show();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "خطا در ارتباط با سرویس پرداخت", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onError(Exception e) {
                    // A connection failure only shows a toast; no retry is made.
                    e.printStackTrace();
                    Toast.makeText(context, "لطفا از نصب بودن درگاه آسان پرداخت اطمینان حاصل کنید!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    //server call
    public void posPaymentCall(SetPosPayment setPosPayment) {
        // The repository sends and persists the record asynchronously and reports the outcome
        // through the callback below.
        repo.sendAndPersistAsync(setPosPayment, new PosPaymentCallback() {
            @Override
            public void onSuccess(RetroPosPayResponse response) {
                // The dialog shows the trace number taken from the record that was sent and the
                // invoice number taken from the server response.
                showDialogSuccess(setPosPayment.getTraceNumber(), response.getInvoiceNumber());
                // The list refresh is skipped when the Payment was built without a fragment.
                if(invoiceListFragment != null) {
                    invoiceListFragment.refreshInvoiceList();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure shows the throwable's message in a toast, and the record is not resent
                // from here.
                Toast.makeText(context, "ارسال پرداخت ناموفق بود: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDialogSuccess(String trace, String invoiceNumber) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, only the OK button closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_pardakht);
        dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // set the custom dialog components - text, image and button
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        Button dialogBtnOk = (Button) dialog.findViewById(R.id.dialog_btn_ok);
        TextView invoiceNumberView = (TextView) dialog.findViewById(R.id.invoice_number);
        TextView traceNumberView = (TextView) dialog.findViewById(R.id.trace_number);

        invoiceNumberView.setText(invoiceNumber);
        traceNumberView.setText(trace);
        dialogBtnOk.setOnClickListener(v -> {
            dialog.dismiss();

        });
        dialog.show();
    }

    /**
     * Reads the string extras of a gateway result bundle, and any missing key leaves null in the
     * record. The terminal number and POS serial are always "1", res_num is stored as ref, and the
     * bundle's string form goes into extraData.
     */
    public SetPosPayment SetPosPaymentSetter(Bundle b){
        String traceNumber = b.getString("trace", null);
        String amount = b.getString("amount", null);
        String rrn = b.getString("rrn", null);
        String resNum = b.getString("res_num", null);
        String maskedPan = b.getString("pan", null);
        SetPosPayment setPosPayment = new SetPosPayment();

        String userMobile = BasicActivity.getPrefMobileNum();
        String towerId = "";
        String suiteId = "";
        // Same precondition as the SDK success path: a non-null context must be a MainActivity.
        if (context != null) {
            towerId = ((MainActivity) context).towerId;
            suiteId = ((MainActivity) context).suiteId;
        }

        setPosPayment.setTowerID(towerId);
        setPosPayment.setUserMobile(userMobile);
        setPosPayment.setSuiteID(suiteId);
        setPosPayment.setAmount(amount);
        setPosPayment.setRole(InvoiceListFragment.role);
        // Requires a non-null invoiceListFragment, since it is dereferenced here without a check.
        setPosPayment.setSelectedInvoices(invoiceListFragment.invoiceNumber);
        setPosPayment.setRrn(rrn);
        setPosPayment.setMaskedPan(maskedPan);
        setPosPayment.setTerminalNo("1");
        setPosPayment.setPosSerial("1");
        setPosPayment.setTraceNumber(traceNumber);
        setPosPayment.setRef(resNum);
        // Keeping the whole bundle's string form carries along result fields that are not mapped
        // above.
        setPosPayment.setExtraData(b.toString());

        return setPosPayment;
    }
    public InvoiceListFragment getInvoiceListFragment() {
        return invoiceListFragment;
    }
}
