/*
 * Drives MainActivity end to end for each payment destination it offers. The destination is stored
 * in the preferences, the manager signs in against StubServer, and tower and suite rows are tapped
 * to reach the invoice list, where a pay button launches the terminal app for a result. Each test
 * then feeds the terminal's reply back through the activity shadow and checks the toasts and
 * dialogs shown, the rows in LocalPaymentDao and the reloaded invoice list. The fields main and
 * dao are shared by the helpers within one test, and main must be set by openInvoices or signedIn
 * before any other helper runs.
 */
package com.calnorio.charge.smartpos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.AppTest;
import com.calnorio.charge.R;
import com.calnorio.charge.asanpardakht.classes.PosServiceProvider;
import com.calnorio.charge.data.db.LocalPaymentDao;
import com.calnorio.charge.data.model.LocalPayment;
import com.calnorio.charge.ui.MainActivity;
import com.cyvirel.smartpos.aidl.IPosService;
import com.cyvirel.smartpos.coreservice.ApplicationService;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ir.sep.android.Service.IProxy;
import ir.sep.android.Service.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the terminal, paying an invoice on each and recording the payment. */
public class PaymentTest extends AppTest {
    /**
     * The action and class name the app binds to for the AsanPardakht destination.
     */
    private static final String ASAN = "com.cyvirel.smartpos.coreservice.ApplicationService";
    /**
     * Set by openInvoices or signedIn, and read by every helper below.
     */
    private MainActivity main;

    /** Stores the terminal, signs in and opens tower 101, suite 1002 (occupant invoices only). */
    private RecyclerView openInvoices(int destination) throws Exception {
        // Committed before signedIn builds the activity, which reads the destination when it
        // starts.
        context().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(MainActivity.KEY_APP_DESTINATION, destination).commit();
        main = signedIn();
        row(recycler(R.id.towerRecycler), 0).performClick();
        row(recycler(R.id.suiteRecycler), 1).performClick();
        return recycler(R.id.fragment_invoice_recycler);
    }

    private RecyclerView recycler(int id) {
        // A list's view exists only once the previous tap's screen is shown, so the helper waits
        // for it before using it.
        waitUntil(() -> main.findViewById(id) != null);
        return main.findViewById(id);
    }

    private void pay(RecyclerView invoices, int position) {
        // Clicks the pay button inside the row, not the list's pay-all control.
        row(invoices, position).findViewById(R.id.fragment_invoice_payment_submit).performClick();
    }

    private IntentForResult started(int requestCode) {
        // Consumes one recorded start-for-result and checks it carries the expected request code.
        IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, sent.requestCode);
        return sent;
    }

    private LocalPaymentDao dao;

    private List<LocalPayment> rows() {
        // Built on first use, once the application for this test is set up.
        if (dao == null) dao = new LocalPaymentDao(context());
        return dao.listAll();
    }

    /** Waits for the payment to be recorded and sent, and checks the screen that follows. */
    private void assertRecorded(RecyclerView invoices, String amount) {
        // A payment makes the list reload with a new adapter, so the old adapter is kept to detect
        // the change.
        RecyclerView.Adapter<?> before = invoices.getAdapter();
        // Status leaves 0 only once the send to the server has finished.
        waitUntil(() -> rows().size() == 1 && rows().get(0).getStatus() != 0);
        LocalPayment p = rows().get(0);
        assertEquals(1, p.getStatus());
        // 100001 is the payment id the server returns, and the result dialog shows it as the
        // invoice number.
        assertEquals("100001", p.getServerPaymentId());
        assertEquals(amount, p.getAmount());
        assertEquals("504", p.getSelectedInvoices());
        assertEquals("100001", text(R.id.invoice_number));
        waitUntil(() -> invoices.getAdapter() != before);
        // Row 0 is the invoice these tests pay; after the reload its footer is hidden, while row 1
        // keeps its footer.
        assertEquals(View.GONE, row(invoices, 0).findViewById(R.id.admin_invoice_footer).getVisibility());
        assertEquals(View.VISIBLE, row(invoices, 1).findViewById(R.id.admin_invoice_footer).getVisibility());
    }

    private static String text(int id) {
        // Searches every dialog shown so far, not just the latest one, and gives null when none
        // has the view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView v = d.findViewById(id);
            if (v != null) return v.getText().toString();
        }
        return null;
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static AlertDialog verified() {
        // ProgressDialog is itself an AlertDialog, so the wait skips it to reach the dialog shown
        // after verification.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static final ComponentName SAMAN = new ComponentName("ir.sep.android.smartpos", "ir.sep.android.Service.Proxy");

    /**
     * Makes a bind to SAMAN connect to a Proxy service's binder.
     */
    private static void samanInstalled() {
        app().setComponentNameAndServiceForBindService(SAMAN,
                Robolectric.setupService(Proxy.class).onBind(null));
    }

    /** Opens the drawer's terminal entry, checks that saved is preselected, then picks choice. */
    private void choose(int saved, int choice) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_smartpos, 0);
        // The drawer entry opens the terminal dialog, which is then the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(saved)).isChecked());
        dialog.findViewById(choice).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        // An always-true wait idles the main looper once, running what the OK click posted.
        waitUntil(() -> true);
    }

    private static int saved() {
        // Gives 0 when nothing was stored.
        return context().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(MainActivity.KEY_APP_DESTINATION, 0);
    }

    @Test
    public void chooseTerminal() throws Exception {
        // Without this binder, the switch to SAMAN could not bind.
        samanInstalled();
        main = signedIn();
        // With nothing stored, rb_urovo starts checked.
        choose(R.id.rb_urovo, R.id.rb_saman);
        assertEquals(MainActivity.SAMAN, saved());
        // Choosing SAMAN stores it and binds the service at once, which shows a toast on connect.
        assertEquals(1, app().getBoundServiceConnections().size());
        assertEquals("AIDLExample Service connected", ShadowToast.getTextOfLatestToast());

        choose(R.id.rb_saman, R.id.rb_p10);
        assertEquals(MainActivity.P10_Amp8200Pro, saved());
        // Leaving SAMAN unbinds that one connection and shows the expected toast.
        assertEquals(1, app().getUnboundServiceConnections().size());
        assertTrue(ShadowToast.showedToast("مقصد پرداخت تغییر کرد."));

        choose(R.id.rb_p10, R.id.rb_asanpardakht);
        // For this switch, only the stored value is checked.
        assertEquals(MainActivity.AsanPardakht, saved());
    }

    @Test
    public void payOnSaman() throws Exception {
        samanInstalled();
        Proxy.setPaper(true);
        RecyclerView invoices = openInvoices(MainActivity.SAMAN);
        pay(invoices, 0);
        // Request code 104 and the ThirdPartyActivity class identify the SAMAN launch.
        IntentForResult sent = started(104);
        assertEquals("ir.sep.android.smartpos.ThirdPartyActivity", sent.intent.getComponent().getClassName());
        // Proxy.makeTransaction builds the reply from the ResNum and Amount the app sent, so the
        // reply matches the request.
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK,
                Proxy.makeTransaction(sent.intent.getStringExtra("ResNum"), sent.intent.getStringExtra("Amount")));
        // Invoice 0 is for 2050000.
        assertRecorded(invoices, "2050000");
    }

    @Test
    public void samanVerifyCodes() throws Exception {
        samanInstalled();
        RecyclerView invoices = openInvoices(MainActivity.SAMAN);
        // Pays invoice 1; its amount, 1950000, is used to build the reply below.
        pay(invoices, 1);
        IntentForResult sent = started(104);
        Proxy.setPaper(false);
        Intent made = Proxy.makeTransaction(sent.intent.getStringExtra("ResNum"), "1950000");
        Proxy.setPaper(true);
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, made);
        // Verifying a matching RefNum and ResNum succeeds and shows the Success dialog.
        assertEquals("Success", shadowOf(verified()).getTitle());
        String refNum = made.getStringExtra("RefNum");
        // The app then asks for a reprint by RefNum.
        waitUntil(() -> Proxy.getReprints().contains(refNum));
        // the terminal took the payment, so it is recorded though the receipt did not print
        waitUntil(() -> rows().size() == 1 && rows().get(0).getStatus() == 1);
        // The recorded row keeps the RefNum as its rrn.
        assertEquals(refNum, rows().get(0).getRrn());

        // Clears the earlier dialog so that verified waits for the new one.
        ShadowAlertDialog.reset();
        pay(invoices, 1);
        sent = started(104);
        // Copies the first reply but puts in the new ResNum, so the RefNum no longer belongs to
        // this request.
        Intent forged = new Intent(made).putExtra("ResNum", sent.intent.getStringExtra("ResNum"));
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, forged);
        assertEquals("Failed", shadowOf(verified()).getTitle());
        // The failure dialog's text ends with the transaction_failed_and_send_420 string.
        assertTrue(((TextView) shadowOf(verified()).getView()).getText().toString()
                .endsWith(main.getString(R.string.transaction_failed_and_send_420)));

        // A result whose State is not 0 (no State) ends without a dialog.
        ShadowAlertDialog.reset();
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_CANCELED, new Intent());
        // A null Intent is handled like one with no extras.
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Only the first, verified payment was recorded.
        assertEquals(1, rows().size());
    }

    @Test
    public void samanServiceDies() throws Exception {
        // Every VerifyTransaction call fails with DeadObjectException.
        app().setComponentNameAndServiceForBindService(SAMAN, new IProxy.Stub() {
            @Override
            public int VerifyTransaction(int mode, String refNum, String resNum) throws RemoteException {
                throw new DeadObjectException();
            }

            @Override
            public void PrintByRefNum(String refNum) {
            }
        });
        RecyclerView invoices = openInvoices(MainActivity.SAMAN);
        pay(invoices, 0);
        IntentForResult sent = started(104);
        Intent made = Proxy.makeTransaction(sent.intent.getStringExtra("ResNum"), "2050000");
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, made);
        assertEquals("Failed", shadowOf(verified()).getTitle());
        String shown = ((TextView) shadowOf(verified()).getView()).getText().toString();
        // The failure message names the RefNum and ends with the expected text.
        assertTrue(shown.contains(made.getStringExtra("RefNum")) && shown.endsWith("خطا در ارتباط با سرویس پرداخت"));
        // No progress dialog may still be showing after the failure.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void samanWithoutService() throws Exception {
        // Binding to SAMAN fails, so the reply cannot be verified.
        app().declareComponentUnbindable(SAMAN);
        RecyclerView invoices = openInvoices(MainActivity.SAMAN);
        pay(invoices, 0);
        IntentForResult sent = started(104);
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, Proxy.makeTransaction(sent.intent.getStringExtra("ResNum"), "2050000"));
        // The app shows this toast and records nothing.
        assertEquals("لطفا مجددا سرویس را راه اندازی نمایید", ShadowToast.getTextOfLatestToast());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void payOnUrovo() throws Exception {
        RecyclerView invoices = openInvoices(MainActivity.UROVO);
        pay(invoices, 0);
        // The UROVO launch uses request code 103, the TXN action and the amount as a string.
        IntentForResult sent = started(103);
        assertEquals("ir.totan.pos.view.cart.TXN", sent.intent.getAction());
        assertEquals("2050000", sent.intent.getStringExtra("amount"));
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, urovo("succeed", "2050000"));
        assertRecorded(invoices, "2050000");
    }

    private static Intent urovo(String result, String amount) {
        Bundle b = new Bundle();
        b.putString("result", result);
        b.putString("trace", "000417");
        b.putString("amount", amount);
        b.putString("rrn", "412233445566");
        b.putString("pan", "603799******7316");
        // The terminal's fields travel in a Bundle under the response extra.
        return new Intent().putExtra("response", b);
    }

    @Test
    public void urovoFailures() throws Exception {
        RecyclerView invoices = openInvoices(MainActivity.UROVO);
        pay(invoices, 0);
        IntentForResult sent = started(103);
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, urovo("failed", "2050000"));
        // A result of failed and a canceled result each give the payment_failed toast.
        assertEquals(main.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        // Reset so that the second assertion sees a new toast.
        ShadowToast.reset();
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void payOnP10() throws Exception {
        RecyclerView invoices = openInvoices(MainActivity.P10_Amp8200Pro);
        pay(invoices, 0);
        // The P10_Amp8200Pro launch uses request code 105 with PaymentData JSON whose totalAmount
        // is the invoice amount.
        IntentForResult sent = started(105);
        assertEquals("com.bpmellat.merchant", sent.intent.getAction());
        JsonObject data = JsonParser.parseString(sent.intent.getStringExtra("PaymentData")).getAsJsonObject();
        assertEquals(2050000, data.get("totalAmount").getAsInt());
        // resultCode 101 is treated as a terminal error.
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, p10("101"));
        assertEquals("خطا در پرداخت توسط پوز", ShadowToast.getTextOfLatestToast());
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertTrue(rows().isEmpty());
        // manageP10 with 0 refuses to start the terminal and asks for an amount.
        new Payment(main, main.invoiceListFragment).manageP10(0);
        assertEquals("مبلغ را وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // Delivering the earlier launch's reply again, now with resultCode 000, records the
        // payment.
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, p10("000"));
        assertRecorded(invoices, "2050000");
    }

    /** The reload after a payment, when the server lists no invoices for the suite. */
    @Test
    public void reloadWithNoInvoices() throws Exception {
        RecyclerView invoices = openInvoices(MainActivity.UROVO);
        // Waits until both invoices are listed.
        row(invoices, 1);
        View payAll = main.findViewById(R.id.fragment_invoice_payment_text);
        // the server lists no occupant invoices for suite 1003
        main.suiteId = "1003";
        main.invoiceListFragment.refreshInvoiceList();
        // payAll turns disabled once the empty list is shown.
        waitUntil(() -> !payAll.isEnabled());
        // No row is bound any longer.
        assertNull(invoices.findViewHolderForAdapterPosition(0));
    }

    /** Paying all, then leaving the invoices before the payment is sent and the list reloaded. */
    @Test
    public void leaveWhileThePaymentIsSent() throws Exception {
        RecyclerView invoices = openInvoices(MainActivity.UROVO);
        // Both invoices must be listed before paying all.
        row(invoices, 1);
        View payAll = main.findViewById(R.id.fragment_invoice_payment_text);
        // Pay-all launches the terminal once, with request code 103.
        payAll.performClick();
        IntentForResult sent = started(103);
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, urovo("succeed", "3950000"));
        // Leaves the invoice list while the send and the reload are still pending.
        main.onBackPressed();
        // the reload finds nothing owed
        waitUntil(() -> !payAll.isEnabled());
        // The payment is still recorded as sent.
        assertEquals(1, rows().get(0).getStatus());
        // The fragment is no longer attached to the activity.
        assertNull(main.invoiceListFragment.getActivity());
    }

    private static Intent p10(String code) {
        // Only resultCode varies; the other fields are fixed.
        return new Intent().putExtra("PaymentResult", "{\"resultCode\":\"" + code + "\",\"referenceID\":\"778899001122\","
                + "\"transactionAmount\":2050000,\"dateOfTransaction\":\"1403/01/05\",\"maskedCardNumber\":\"610433******1234\"}");
    }

    @Test
    public void payOnAsanPardakht() throws Exception {
        // The bind uses an explicit package and action, and ApplicationService answers it.
        Intent service = new Intent(ASAN).setPackage("com.cyvirel.smartpos.service");
        app().setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName("com.cyvirel.smartpos.service", ApplicationService.class.getName()),
                Robolectric.setupService(ApplicationService.class).onBind(service));
        RecyclerView invoices = openInvoices(MainActivity.AsanPardakht);
        pay(invoices, 0);
        // The payment screen is launched through an IntentSender, which appears only after the
        // service bind completes.
        waitUntil(() -> shadowOf(main).getLastIntentSenderRequest() != null);
        // Request code 110 carries every AsanPardakht result.
        assertEquals(110, shadowOf(main).getLastIntentSenderRequest().requestCode);
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplicationService.PAYMENT_SCREEN, screen.getComponent());
        // The hostRequest JSON carries the amount under am and the request time under hrt.
        JsonObject request = JsonParser.parseString(screen.getStringExtra("hostRequest")).getAsJsonObject();
        assertEquals(2050000, request.get("am").getAsInt());
        // hrt must be a local time with milliseconds and a numeric offset, such as
        // 2024-01-05T10:20:30.123+0000.
        assertTrue(request.get("hrt").getAsString(), request.get("hrt").getAsString()
                .matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}[+-]\\d{4}"));
        // Results are delivered to onActivityResult directly, with code 110.
        shadowOf(main).callOnActivityResult(110, Activity.RESULT_OK, asan(10001, null));
        // Status 10001 shows the canceled toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Canceled"));
        shadowOf(main).callOnActivityResult(110, Activity.RESULT_CANCELED, null);
        // Status 0 without response JSON records nothing.
        shadowOf(main).callOnActivityResult(110, Activity.RESULT_OK, asan(0, null));
        waitUntil(() -> true);
        assertTrue(rows().isEmpty());
        // Only status 0 with response JSON records the payment.
        shadowOf(main).callOnActivityResult(110, Activity.RESULT_OK, asan(0, "{\"hoc\":1502,\"am\":2050000,\"rrn\":\"412233445566\"}"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Transaction Result : Successfully"));
        assertRecorded(invoices, "2050000");

        // a second connect while the first bind is under way waits for it
        PosServiceProvider provider = new PosServiceProvider(context());
        List<String> log = new ArrayList<>();
        // The second connect comes before the first bind finishes, so it is turned away with an
        // error while the first one completes.
        provider.connect(connected("first", log));
        provider.connect(connected("second", log));
        waitUntil(() -> log.size() == 2);
        // The rejection arrives before the first ready.
        assertEquals(Arrays.asList("second: wait until connect", "first: ready"), log);
    }

    private static PosServiceProvider.ServiceCallback connected(String name, List<String> log) {
        return new PosServiceProvider.ServiceCallback() {
            @Override
            public void onReady(IPosService posService) {
                log.add(name + ": ready");
            }

            @Override
            public void onError(Exception ex) {
                log.add(name + ": " + ex.getMessage());
            }
        };
    }

    private static Intent asan(int status, String response) {
        // The date is the current time, because this test never compares the toast's date text.
        return new Intent().putExtra("status_code", status).putExtra("response_data", response)
                .putExtra("stan", 4711).putExtra("masked_card", "603799******7316")
                .putExtra("transaction_date", new Date());
    }

    @Test
    public void asanPardakhtNotInstalled() throws Exception {
        // No service answers the AsanPardakht action, so the app stops before launching.
        app().declareActionUnbindable(ASAN);
        RecyclerView invoices = openInvoices(MainActivity.AsanPardakht);
        pay(invoices, 0);
        assertEquals("لطفا از نصب بودن درگاه آسان پرداخت اطمینان حاصل کنید!", ShadowToast.getTextOfLatestToast());
        // No IntentSender launch took place.
        assertNull(shadowOf(main).getLastIntentSenderRequest());
    }

    @Test
    public void recordPaymentFailures() throws Exception {
        RecyclerView invoices = openInvoices(MainActivity.UROVO);
        pay(invoices, 0);
        IntentForResult sent = started(103);
        // A terminal answer with an empty amount: the server rejects the payment.
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, urovo("succeed", ""));
        // The row is written with status 0 before the server answers.
        assertEquals(0, rows().get(0).getStatus());
        waitUntil(() -> rows().get(0).getStatus() != 0);
        assertEquals(-1, rows().get(0).getStatus());
        // The rejection keeps the HTTP code 400, and the toast adds it after the fixed prefix.
        assertEquals(Integer.valueOf(400), rows().get(0).getHttpCode());
        assertEquals("ارسال پرداخت ناموفق بود: HTTP 400", ShadowToast.getTextOfLatestToast());

        // With StubServer down, the request fails without any HTTP reply.
        server.stop();
        // Delivering the same launch's reply again writes a second row.
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, urovo("succeed", "2050000"));
        // Rows come newest first, so row 0 is this attempt.
        waitUntil(() -> rows().size() == 2 && rows().get(0).getStatus() != 0);
        LocalPayment p = rows().get(0);
        assertEquals(-1, p.getStatus());
        // With no reply there is no HTTP code; the error message is stored and shown instead.
        assertNull(p.getHttpCode());
        assertTrue(p.getServerMessage().length() > 0);
        assertEquals("ارسال پرداخت ناموفق بود: " + p.getServerMessage(), ShadowToast.getTextOfLatestToast());
    }
}
