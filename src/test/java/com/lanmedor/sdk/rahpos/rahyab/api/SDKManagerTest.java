/*
 * Robolectric tests that drive the card payment SDK from the app. The first starts a purchase
 * through Payment and checks the intent that opens the payment app. It then plays that app's part
 * by broadcasting a success and a failure, and follows the success to the result screen, the local
 * payment table and the invoice's settle flag on the server. The second works the printer and the
 * contactless Mifare reader through SDKManager's static methods.
 */
package com.lanmedor.sdk.rahpos.rahyab.api;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.calnorio.charge.AppTest;
import com.calnorio.charge.R;
import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.data.db.LocalPaymentDao;
import com.calnorio.charge.data.model.LocalPayment;
import com.calnorio.charge.model.suite_invoice.Invoice;
import com.calnorio.charge.smartpos.Payment;
import com.calnorio.charge.szzt_pos.ResultActivity;
import com.calnorio.charge.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SDKManagerTest extends AppTest {
    /**
     * Prefix of the broadcast actions that carry the payment app's results; the callback name,
     * such as onPaymentSucceed or onPaymentFailed, is appended to it.
     */
    private static final String ACTION = "com.lanmedor.sdk.rahpos.rahyab.";

    /** A purchase and a balance inquiry through the payment app and its broadcasts. */
    @Test
    public void purchaseAndBalanceInquiry() throws Exception {
        MainActivity main = signedIn();
        // Tower 101, suite 1001 and role 1 are the ids the settle check at the end queries, so the
        // payment has to be filed against them.
        main.towerId = "101";
        main.suiteId = "1001";
        Bundle args = new Bundle();
        args.putString("role", "1");
        args.putString("title", "واحد ۱");
        main.invoiceListFragment.setArguments(args);
        main.addFragment(main.invoiceListFragment, "invoiceListFragment");
        // Idling commits the fragment transaction first, so the fragment exists when invoiceNumber
        // is set; that number comes back below as the invoice reserve extra.
        shadowOf(Looper.getMainLooper()).idle();
        main.invoiceListFragment.invoiceNumber = "501";

        new Payment(main, main.invoiceListFragment).managePaySzzt("150000");
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals("com.lanmedor.payonepos", pay.getComponent().getPackageName());
        assertEquals("com.lanmedor.payonepos.activities.CardPaymentActivity", pay.getComponent().getClassName());
        assertEquals("150000", pay.getStringExtra("externalPurchaseAmount"));
        assertEquals("501", pay.getStringExtra("externalInvoiceReserveNumber"));

        context().sendBroadcast(new Intent(ACTION + "onPaymentSucceed").putExtra("terminalNo", "T1")
                .putExtra("merchantId", "M1").putExtra("posSerial", "S1").putExtra("reserveNumber", "501")
                .putExtra("traceNumber", "123456").putExtra("rrn", "RRN1").putExtra("ref", "REF1")
                .putExtra("amount", "150000").putExtra("maskedPan", "6037****1234"));
        // Robolectric delivers the broadcast only when the main looper runs, so nothing reacts to
        // it before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        ResultActivity result = next(main, ResultActivity.class);
        // Each extra appears on its own labelled line in the order sent, and the masked card
        // number sits on a line of its own after its label.
        assertEquals("\nپرداخت با موفقیت انجام شد.\nشماره ترمینال: T1\nکد پذیرنده: M1\nسریال دستگاه: S1\n"
                        + "کد فاکتور: 501\nکد پیگیری: 123456\nشماره مرجع بازیابی: RRN1\nشماره مرجع: REF1\n"
                        + "مبلغ تراکنش: 150000\nشماره کارت کاربر:\n 6037****1234\n",
                ((TextView) result.findViewById(R.id.tv_result)).getText().toString());

        LocalPaymentDao dao = new LocalPaymentDao(main);
        // Polls because the row appears, and its status reaches 1, only after the broadcast has
        // been handled; reading at once could find no row or another status.
        waitUntil(() -> dao.listAll().size() == 1 && dao.listAll().get(0).getStatus() == 1);
        LocalPayment row = dao.listAll().get(0);
        assertEquals("RRN1", row.getRrn());
        assertEquals("123456", row.getTraceNumber());
        assertEquals("501", row.getSelectedInvoices());
        RetroApi api = ApiClient.getRetrofitAuthClient().create(RetroApi.class);
        String settle = null;
        // settle stays null when no invoice has ChargeID 501, so the assertion below fails instead
        // of the loop throwing.
        for (Invoice invoice : api.getSuiteInvoice("101", "1001", "1", true).execute().body().getInvoices())
            if (invoice.getChargeID().equals("501")) settle = invoice.getSettle();
        assertEquals("1", settle);

        List<String> log = new ArrayList<>();
        SDKManager.balanceInquiry(main, "77", record(BalanceInquiryCallback.class, "balance", log));
        Intent inquiry = shadowOf(main).getNextStartedActivity();
        // A balance inquiry reuses the purchase intent, with the marker cpsdk_balance in the
        // amount extra.
        assertEquals("cpsdk_balance", inquiry.getStringExtra("externalPurchaseAmount"));
        assertEquals("77", inquiry.getStringExtra("externalInvoiceReserveNumber"));
        context().sendBroadcast(new Intent(ACTION + "onPaymentFailed").putExtra("errorCode", 51)
                .putExtra("errorDescription", "موجودی کافی نیست").putExtra("reserveNumber", "77")
                .putExtra("maskedPan", "6037****1234"));
        shadowOf(Looper.getMainLooper()).idle();
        // The callback gets twelve arguments: the error code and description first, the reserve
        // number sixth and the masked card twelfth. Extras the broadcast leaves out arrive as
        // empty strings, since Arrays.toString would print null for a null argument.
        assertEquals(Arrays.asList("balance:onBalanceInquiryFailed[51, موجودی کافی نیست, , , , 77, , , , , , 6037****1234]"), log);
    }

    /** The printer and the contactless reader of the device, once MainActivity set the SDK up. */
    @Test
    public void printerAndContactlessReader() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The SDK makes the printer on its own thread, so the test waits until the status reads OK
        // before printing.
        waitUntil(() -> SDKManager.getPrinterStatus() == SDKManager.STATUS_OK);
        com.a.b.a.l.b printer = SDKManager.getPrimaryDevice();
        // The printer device keeps every line it has ever printed, so only the lines after before
        // belong to this test.
        int before = printer.getPrinted().size();
        List<String> log = new ArrayList<>();
        DataCallback printed = record(DataCallback.class, "print", log);
        SDKManager.print(context(), new PrintableData("برج آفتاب، واحد ۱", "مبلغ: 150000 ریال"), printed);
        printer.setPaper(false);
        assertEquals(SDKManager.STATUS_NO_PAPER, SDKManager.getPrinterStatus());
        SDKManager.print(context(), new PrintableData("بدون کاغذ"), printed);
        printer.setPaper(true);
        assertEquals(Arrays.asList("برج آفتاب، واحد ۱", "مبلغ: 150000 ریال"), printer.getPrinted().subList(before, printer.getPrinted().size()));
        assertEquals(Arrays.asList("print:onDataInserted()", "print:onDataInserted[" + SDKManager.STATUS_NO_PAPER + "]"), log);
        // before the SDK thread has made the printer
        Field made = SDKManager.class.getDeclaredField("printer");
        made.setAccessible(true);
        Object controller = made.get(null);
        made.set(null, null);
        SDKManager.print(context(), new PrintableData("زود"), printed);
        made.set(null, controller);
        assertEquals("print:onDataInserted[" + SDKManager.STATUS_UNKNOWN + "]", log.get(2));

        log.clear();
        SDKManager.initContactlessCardReader(record(DataCallback.class, "progress", log),
                record(DataCallback.class, "success", log), record(DataCallback.class, "failed", log));
        // The card is already in the field, so progress and success are each called once without
        // arguments, and failed is never called.
        assertEquals(Arrays.asList("progress:onDataInserted()", "success:onDataInserted()"), log);
        // The UID is the card's four bytes 5A 1C 93 2E in upper-case hex.
        assertEquals("5A1C932E", SDKManager.getContactlessCardUID());
        byte[] keyA = {-1, -1, -1, -1, -1, -1};
        byte[] block = "charge suite1001".getBytes();
        byte[] read = new byte[16];
        // Block 4 lies in sector 1. Verifying it with the sector's key A lets the write and read
        // of that block succeed, and the read returns its byte count, 16.
        assertEquals(0, SDKManager.verifyPinMifare(4, 0, keyA));
        assertEquals(0, SDKManager.writeMifare(4, 0, block));
        assertEquals(16, SDKManager.readMifare(4, 0, read));
        assertArrayEquals(block, read);
        // A failed verify leaves sector 2 unverified, so reading block 8 is refused with a
        // negative code.
        assertNotEquals(0, SDKManager.verifyPinMifare(8, 0, new byte[6]));
        assertTrue(SDKManager.readMifare(8, 0, read) < 0);
        assertEquals(0, SDKManager.getContactlessCardReaderStatus());
        SDKManager.closeContactlessCardReader();
        assertEquals(242, SDKManager.getContactlessCardReaderStatus());
    }

    /** A callback that writes each call, "name:method[args]", to log. */
    private static <T> T record(Class<T> type, String name, List<String> log) {
        // The proxy returns null from every call, so only methods that return void or an object
        // can be recorded; a method returning a primitive would throw NullPointerException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // A call without arguments gets a null array and is logged as (); otherwise
            // Arrays.toString gives [a, b].
            log.add(name + ":" + m.getName() + (a == null ? "()" : Arrays.toString(a)));
            return null;
        }));
    }
}
