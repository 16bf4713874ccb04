/*
 * Static entry point of the SDK: it launches the card payment activity for purchases and balance
 * inquiries and forwards printer and contactless calls to controllers. Those controllers exist
 * only once the device service is up. init stores the device provider and starts one instance of
 * this class as a thread, whose run polls the provider until it reports connected and then creates
 * the printer and contactless controllers. Until then, every forwarding method returns a fallback
 * (-1, -999, -3000, null or STATUS_UNKNOWN) instead of failing. Payment results arrive later as
 * broadcasts, which CallbackReceiver routes to whichever static callback the last purchase or
 * balanceInquiry stored.
 */
package com.lanmedor.sdk.rahpos.rahyab.api;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lanmedor.sdk.rahpos.rahyab.device.DeviceProvider;

import java.util.Objects;

public class SDKManager extends Thread {

    /**
     * Printer status codes as plain ints; STATUS_UNKNOWN is also what print reports when no
     * printer controller exists yet.
     */
    public static final int STATUS_OK = 1;
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_PAPERJAM = 5;
    public static final int STATUS_OVERHEAT = 3;
    public static final int STATUS_NO_PAPER = 0;
    public static final int STATUS_BUSY = 6;
    public static final int STATUS_LOWTEMP = 9;
    public static final int STATUS_LOWVOL = 4;
    public static final int STATUS_HARDERR = 2;
    public static final int STATUS_CUTPOSITIONERR = 8;
    public static final int STATUS_LIFTHEAD = 7;

    /**
     * Negative error codes published for callers; none of the methods shown here return them
     * directly.
     */
    public static final int TIMEOUT = -106;
    public static final int DEVICE_NOT_OPEN = -112;
    public static final int DEVICE_USED = -113;
    public static final int DEVICE_FORCE_CLOSED = -109;

    /**
     * Written by run on the background thread after the provider connects and null until then,
     * which is what the null checks in the facade methods guard against.
     */
    private static ContactlessController contactless;
    private static DeviceProvider deviceProvider;
    private static PrinterController printer;
    private static volatile SDKManager instance;
    /**
     * Sent to the payment activity as externalAppPackageName and used as the prefix of the four
     * result actions CallbackReceiver matches, so both sides must use the same value.
     */
    private static String packagePrefix = "com.lanmedor.sdk.rahpos.rahyab";
    protected Context context;

    private SDKManager(Context context) {
        this.context = context;
    }

    /**
     * Package-private hooks that the controllers use to reach devices; they need init to have set
     * deviceProvider first, or the call throws a NullPointerException.
     */
    static com.a.b.a.l.b getPrimaryDevice() {
        return deviceProvider.getPrimaryDevice();
    }

    static com.a.b.a.d.b getContactlessDevice() {
        return deviceProvider.getContactlessDevice();
    }

    /**
     * Stores the balance callback and clears the payment one, so CallbackReceiver routes the next
     * result as a balance inquiry. The launch is the same as purchase, with the fixed text
     * cpsdk_balance in place of an amount. If startActivity throws, for example because the
     * activity is not installed, the callback gets initialization-failed with an empty masked PAN.
     */
    public static void balanceInquiry(Context context, String invoiceReserveNumberIncrement, BalanceInquiryCallback callback) {
        CallbackReceiver.balanceCallback = callback;
        CallbackReceiver.paymentCallback = null;
        Intent intent = new Intent();
        // An explicit component sends the intent only to that activity in that package.
        String className = "com." + "lanmedor" + "." + "payonepos" + ".activities.CardPaymentActivity";
        intent.setComponent(new ComponentName("com.lanmedor.payonepos", className));
        intent.putExtra("externalPurchaseAmount", "cpsdk_balance");
        intent.putExtra("externalInvoiceReserveNumber", invoiceReserveNumberIncrement);
        intent.putExtra("externalAppPackageName", packagePrefix);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onBalanceInquiryInitializationFailed(invoiceReserveNumberIncrement, "");
        }

    }

    /**
     * Applies the same 242 guard as ContactlessController.closeReader before delegating to it.
     */
    public static void closeContactlessCardReader() {
        if (contactless != null)
            if (contactless.getStatus() != 242)
                contactless.closeReader();
    }

    public static void closePrinter() {
        if (printer != null)
            printer.close();
    }

    public static int getContactlessCardReaderStatus() {
        return contactless != null ? contactless.getStatus() : -1;
    }

    /**
     * null before the controller exists; afterwards the last captured UID, which is an empty
     * string before any card is read.
     */
    public static String getContactlessCardUID() {
        return contactless != null ? contactless.getUid() : null;
    }

    public static int getPrinterStatus() {
        return printer != null ? printer.getStatus() : -1;
    }

    /**
     * deviceProvider is replaced on every call, but the double-checked lock starts the background
     * thread only once and keeps the first Context. The other facade methods give real results
     * only after that thread has finished run.
     */
    public static void init(Context context){
        deviceProvider = DeviceProvider.getInstance(context);
        if (instance == null) {
            synchronized (SDKManager.class) {
                if (instance == null) {
                    instance = new SDKManager(context);
                    // start rather than run, so the wait for the connection happens off the
                    // caller's thread.
                    instance.start();
                }
            }
        }
    }

    public static void initContactlessCardReader(DataCallback onProgress,
                                                 DataCallback onSuccess,
                                                 DataCallback onFailed) {

        // -3000 separates "controller not created yet" from initCard's own -2000 and from the
        // reader's codes.
        if (contactless != null)
            contactless.initCard(onProgress, onSuccess, onFailed);
        else
            onFailed.onDataInserted(-3000);
    }


    public static void print(Context context, PrintableData data, DataCallback callback) {
        if (printer != null)
            printer.print(context, data, callback);
        else
            callback.onDataInserted(STATUS_UNKNOWN);
    }

    /**
     * Mirror of balanceInquiry: it stores the payment callback, clears the balance one and passes
     * amount and invoiceReserveNumber as extras. The callback stays registered after a result, so
     * later broadcasts with the same actions also reach it until another request replaces it.
     */
    public static void purchase(Context context, String invoiceReserveNumber, String amount, PaymentCallback callback) {
        CallbackReceiver.paymentCallback = callback;
        CallbackReceiver.balanceCallback = null;
        Intent intent = new Intent();
        String className = "com." + "lanmedor" + "." + "payonepos" + ".activities.CardPaymentActivity";
        intent.setComponent(new ComponentName("com.lanmedor.payonepos", className));
        intent.putExtra("externalPurchaseAmount", amount);
        intent.putExtra("externalInvoiceReserveNumber", invoiceReserveNumber);
        intent.putExtra("externalAppPackageName", packagePrefix);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onPaymentInitializationFailed(invoiceReserveNumber, "");
        }

    }


    /**
     * -999 before the controller exists, which matches the controller's own value for a missing
     * reader, so callers see one code in both cases.
     */
    public static int readMifare(int blockNum, int keyflag, byte[] data) {
        if (contactless != null)
            return contactless.readMifare(blockNum, keyflag, data);
        return -999;
    }

    public static int verifyPinMifare(int blockNum, int keyflag, byte[] keyByte) {
        if (contactless != null)
            return contactless.verifyPinMifare(blockNum, keyflag, keyByte);
        return -999;
    }

    public static int writeMifare(int blockNum, int keyflag, byte[] data) {
        if (contactless != null)
            return contactless.writeMifare(blockNum, keyflag, data);
        return -999;
    }


    /**
     * Runs once. It polls isConnected every 200 ms and keeps waiting if interrupted, then creates
     * the controllers and lets the thread end. If the provider never connects, the thread never
     * ends and the controllers stay null.
     */
    @Override
    public void run() {
        super.run();
        // Wait until the device manager service is connected
        while (!deviceProvider.isConnected()) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The null checks keep any controller that already exists.
        if (printer == null) printer = new PrinterController();
        if (contactless == null) contactless = ContactlessController.getInstance();
    }

    /**
     * Reads every extra with a default of empty string or 0, so a missing field never yields null,
     * then dispatches on the action. paymentCallback is checked first; since each request clears
     * the other field, normally only one is set. Both branches match the same four onPayment*
     * actions, mapping for example onPaymentSucceed to onBalanceInquirySucceed, and the balance
     * callbacks leave out amount. An action matching none of the four is ignored.
     */
    public static class CallbackReceiver extends BroadcastReceiver {
        protected static PaymentCallback paymentCallback = null;
        protected static BalanceInquiryCallback balanceCallback = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            String terminalNo = intent.hasExtra("terminalNo") ? intent.getExtras().getString("terminalNo", "") : "";
            String merchantId = intent.hasExtra("merchantId") ? intent.getExtras().getString("merchantId", "") : "";
            String posSerial = intent.hasExtra("posSerial") ? intent.getExtras().getString("posSerial", "") : "";
            String ref = intent.hasExtra("ref") ? intent.getExtras().getString("ref", "") : "";
            String maskedPan = intent.hasExtra("maskedPan") ? intent.getExtras().getString("maskedPan", "") : "";
            String txnDate = intent.hasExtra("txnDate") ? intent.getExtras().getString("txnDate", "") : "";
            String txnTime = intent.hasExtra("txnTime") ? intent.getExtras().getString("txnTime", "") : "";
            String reserveNumber = intent.hasExtra("reserveNumber") ? intent.getExtras().getString("reserveNumber", "") : "";
            String traceNumber = intent.hasExtra("traceNumber") ? intent.getExtras().getString("traceNumber", "") : "";
            String rrn = intent.hasExtra("rrn") ? intent.getExtras().getString("rrn", "") : "";
            String amount = intent.hasExtra("amount") ? intent.getExtras().getString("amount", "") : "";
            // errorCode is 0 when the extra is absent, including on success broadcasts.
            int errorCode = intent.hasExtra("errorCode") ? intent.getExtras().getInt("errorCode", 0) : 0;
            String errorDescription = intent.hasExtra("errorDescription") ? intent.getExtras().getString("errorDescription", "") : "";

            if (paymentCallback != null) {
                if (Objects.equals(intent.getAction(), packagePrefix + ".onPaymentSucceed"))
                    paymentCallback.onPaymentSucceed(terminalNo, merchantId, posSerial, reserveNumber, traceNumber, rrn, ref, amount, txnDate, txnTime, maskedPan);
                else if (Objects.equals(intent.getAction(), packagePrefix + ".onPaymentInitializationFailed"))
                    paymentCallback.onPaymentInitializationFailed(reserveNumber, maskedPan);
                else if (Objects.equals(intent.getAction(), packagePrefix + ".onPaymentFailed"))
                    paymentCallback.onPaymentFailed(errorCode, errorDescription, terminalNo, merchantId, posSerial, reserveNumber, traceNumber, rrn, ref, amount, txnDate, txnTime, maskedPan);
                else if (Objects.equals(intent.getAction(), packagePrefix + ".onPaymentCancelled"))
                    paymentCallback.onPaymentCancelled(reserveNumber, maskedPan);

            } else if (balanceCallback != null) {
                if (Objects.equals(intent.getAction(), packagePrefix + ".onPaymentSucceed"))
                    balanceCallback.onBalanceInquirySucceed(terminalNo, merchantId, posSerial, reserveNumber, traceNumber, rrn, ref, txnDate, txnTime, maskedPan);
                else if (Objects.equals(intent.getAction(), packagePrefix + ".onPaymentInitializationFailed"))
                    balanceCallback.onBalanceInquiryInitializationFailed(reserveNumber, maskedPan);
                else if (Objects.equals(intent.getAction(), packagePrefix + ".onPaymentFailed"))
                    balanceCallback.onBalanceInquiryFailed(errorCode, errorDescription, terminalNo, merchantId, posSerial, reserveNumber, traceNumber, rrn, ref, txnDate, txnTime, maskedPan);
                else if (Objects.equals(intent.getAction(), packagePrefix + ".onPaymentCancelled"))
                    balanceCallback.onBalanceInquiryCancelled(reserveNumber, maskedPan);
            }
        }
    }
}
