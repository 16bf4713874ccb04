/*
 * Drives MainActivity through the browse flow as a user would: sign in, pick a tower, search its
 * suites, choose a role and read the invoice list and its pay buttons. Each test builds on the
 * inherited signedIn(), row() and waitUntil(), while the local helpers tower101() and invoices()
 * stack the steps so a test can start from any screen. Network answers arrive asynchronously, so
 * every screen change is awaited by polling for a fragment view or dialog, not assumed right after
 * a click. Invoice amounts, the handling fee and the amount sent to the card terminal are checked
 * with worked totals.
 */
package com.calnorio.charge.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.AppTest;
import com.calnorio.charge.R;
import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.model.suite_invoice.Invoice;
import com.calnorio.charge.ui.invoice.InvoiceListAdapter;
import com.calnorio.charge.ui.invoice.InvoiceListFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Towers, suites and their search, the choice of role, and the invoices. */
public class BrowseTest extends AppTest {

    /**
     * Reads a TextView's text by id under root; a cast failure here means the id points at a view
     * that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Signs in and clicks the first tower card (code 101, as towers() proves), then waits for the
     * suite list view, which is created only after the suites arrive.
     */
    private MainActivity tower101() throws Exception {
        MainActivity main = signedIn();
        row(main.findViewById(R.id.towerRecycler), 0).findViewById(R.id.tower_card).performClick();
        waitUntil(() -> main.suiteListFragment.getView() != null);
        return main;
    }

    /** Opens the suite at position of tower 101 and, when given, picks a role in the settlement dialog. */
    private MainActivity invoices(int position, Integer role) throws Exception {
        MainActivity main = tower101();
        row(main.suiteListFragment.getView().findViewById(R.id.suiteRecycler), position)
                .findViewById(R.id.select).performClick();
        // A null role means the suite has a single share and no settlement dialog is expected, so
        // the list is awaited directly.
        if (role != null) {
            Dialog dialog = settlement();
            dialog.findViewById(role).performClick();
            dialog.findViewById(R.id.dialog_settelment_btn_add).performClick();
        }
        waitUntil(() -> main.invoiceListFragment.getView() != null);
        return main;
    }

    /**
     * Waits for the settlement dialog specifically, by its description_saken view, because a
     * loading dialog can be the latest dialog first.
     */
    private static Dialog settlement() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.description_saken) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Collects every row's title in adapter order; with no adapter yet it returns an empty list,
     * so search() simply keeps waiting.
     */
    private static List<String> titles(RecyclerView recycler) {
        List<String> out = new ArrayList<>();
        if (recycler.getAdapter() == null) return out;
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++)
            out.add(text(row(recycler, i), R.id.title));
        return out;
    }

    /**
     * Types the query and waits until the visible titles equal shown exactly and in order; passing
     * no titles waits for an empty list.
     */
    private static void search(View suites, String query, String... shown) {
        ((EditText) suites.findViewById(R.id.search)).setText(query);
        RecyclerView recycler = suites.findViewById(R.id.suiteRecycler);
        waitUntil(() -> titles(recycler).equals(Arrays.asList(shown)));
    }

    @Test
    public void towers() throws Exception {
        MainActivity main = signedIn();
        RecyclerView towers = main.findViewById(R.id.towerRecycler);
        assertEquals(" ساختمان برج آفتاب", text(row(towers, 0), R.id.towerName));
        assertEquals("101", text(row(towers, 0), R.id.towerCode));
        assertEquals("102", text(row(towers, 1), R.id.towerCode));

        // Tower 102 shows the permission alert and opens no suite list.
        row(towers, 1).findViewById(R.id.tower_card).performClick();
        assertEquals(main.getString(R.string.str_permission),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(main.suiteListFragment.getView());

        // Tower 101 opens the suites and records its code as towerId.
        row(towers, 0).findViewById(R.id.tower_card).performClick();
        waitUntil(() -> main.suiteListFragment.getView() != null);
        assertEquals("101", main.towerId);

        // the screen is gone before the towers come
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).create().start();
        // The loading dialog raised by start() must still be dismissed after the activity is
        // destroyed.
        Dialog loading = ShadowDialog.getLatestDialog();
        gone.stop().destroy();
        waitUntil(() -> !loading.isShowing());
    }

    @Test
    public void unknownTokenIsRenewed() throws Exception {
        signedIn();
        // commit() writes synchronously, so the new MainActivity reads the stale token.
        context().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("token", "stale").commit();
        Robolectric.setupActivity(MainActivity.class);
        // The stale token is replaced by a fresh one without further input.
        waitUntil(() -> !BasicActivity.getPrefToken().equals("stale"));
        // The renewed token must authorise a real call: getTowerManager answers with status 1.
        assertEquals(1, ApiClient.getRetrofitAuthClient().create(RetroApi.class)
                .getTowerManager(MANAGER).execute().body().getStatus());
    }

    @Test
    public void suitesAndSearch() throws Exception {
        View suites = tower101().suiteListFragment.getView();
        // An empty query lists all three suites in order.
        search(suites, "", "واحد ۱", "واحد ۲", "واحد ۳");
        search(suites, "واحد 2", "واحد ۲");
        search(suites, "٣", "واحد ۳");
        search(suites, "مریم", "واحد ۲");
        search(suites, "حسن", "واحد ۱");
        search(suites, "۰۹۱۲۴۴۴", "واحد ۳");
        // A query matching no field empties the list.
        search(suites, "xyz");
    }

    @Test
    public void searchPassOrder() throws Exception {
        // The matching passes run in a fixed order and a suite appears only once, for the first
        // pass it matches.
        View suites = tower101().suiteListFragment.getView();
        // suite 1001's occupant number 09131112233 holds a 3 too; the title pass hides it
        search(suites, "3", "واحد ۳");
        // 1003's owner is رضا نوری; the occupant pass (علی رضایی) hides the owner pass
        search(suites, "رضا", "واحد ۱");
        // 1002's occupant and owner number are one; the occupant-number pass hides the owner's
        search(suites, "5556677", "واحد ۲");
    }

    @Test
    public void bothRolesAskWhichShare() throws Exception {
        MainActivity main = tower101();
        row(main.suiteListFragment.getView().findViewById(R.id.suiteRecycler), 0)
                .findViewById(R.id.suite_card).performClick();
        Dialog dialog = settlement();
        // The two shares of suite 1 are printed with thousands separators, the currency and a
        // trailing space.
        assertEquals("سهم ساکن 150,000 تومان ", text(dialog.getWindow().getDecorView(), R.id.description_saken));
        assertEquals("سهم مالک 400,000 تومان ", text(dialog.getWindow().getDecorView(), R.id.description_malek));
        // Choosing the owner (malek) card sets the role to "2"; the single-share suite in
        // oneRoleOpensDirectly gets "1".
        dialog.findViewById(R.id.dialogselect_role_cardview_malek).performClick();
        dialog.findViewById(R.id.dialog_settelment_btn_add).performClick();
        waitUntil(() -> main.invoiceListFragment.getView() != null);
        assertFalse(dialog.isShowing());
        assertEquals("2", InvoiceListFragment.role);
        assertEquals("صورت حساب های واحد ۱", text(main.invoiceListFragment.getView(), R.id.fragment_invoice_tv_title));
    }

    @Test
    public void oneRoleOpensDirectly() throws Exception {
        // Suite 2 has one share, so its invoices open without the settlement dialog.
        invoices(1, null);
        assertEquals("1", InvoiceListFragment.role);
        // Checks every dialog shown so far, not only the latest, for the settlement layout.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNull(d.findViewById(R.id.description_saken));
    }

    @Test
    public void invoiceRows() throws Exception {
        MainActivity main = invoices(0, R.id.user_suit_list_radio_saken);
        View list = main.invoiceListFragment.getView();
        RecyclerView recycler = list.findViewById(R.id.fragment_invoice_recycler);
        // Row 0 is unpaid: the due date shows ten days after 1403/1/1, the fine column shows the
        // unknown text and the pay footer stays visible.
        View open = row(recycler, 0);
        assertEquals("1403/1/1", text(open, R.id.admin_invoice_show_date));
        assertEquals("1403/1/11", text(open, R.id.charge_invoice_dead_time));
        assertEquals("150,000 تومان", text(open, R.id.charge_invoice_type));
        assertEquals("نامشخص", text(open, R.id.admin_invoice_dead_time_value));
        assertEquals(View.VISIBLE, open.findViewById(R.id.admin_invoice_footer).getVisibility());
        View settled = row(recycler, 1);
        // A settled invoice loses its pay footer and gets a gray header.
        assertEquals(View.GONE, settled.findViewById(R.id.admin_invoice_footer).getVisibility());
        assertEquals(context().getResources().getColor(R.color.colorGrayMedium),
                ((ColorDrawable) settled.findViewById(R.id.admin_invoice_header).getBackground()).getColor());
        // Only the open row counts: 150,000 owed plus the 5,000 handling fee seen in the other
        // toman test gives 155,000.
        assertEquals("155,000 تومان", text(list, R.id.ragment_invoice_detailes_total_pay));

        // a show date that is not yyyy-MM-dd HH:mm:ss
        Invoice odd = new Gson().fromJson("{\"ChargeID\":\"508\",\"ChargeTitle\":\"شارژ\",\"TotalPrice\":\"1000\","
                + "\"TotalExpPriceSuite\":\"1000\",\"ShowDate\":\"1403/01/01\",\"DeadTime\":\"10\",\"Jarime\":\"0\","
                + "\"Fine\":\"0\",\"Settle\":\"0\"}", Invoice.class);
        // The Gson-built invoice is bound through a fresh adapter; a show date in another format
        // leaves both the show date and the due date unknown.
        recycler.setAdapter(new InvoiceListAdapter(new ArrayList<>(Arrays.asList(odd)), 0, main, main.invoiceListFragment, "TOMAN"));
        assertEquals("نامشخص", text(row(recycler, 0), R.id.admin_invoice_show_date));
        assertEquals("نامشخص", text(row(recycler, 0), R.id.charge_invoice_dead_time));
    }

    @Test
    public void nothingOwedDisablesPayAll() throws Exception {
        View list = invoices(2, null).invoiceListFragment.getView();
        // Row 0 is fetched before reading the totals, so the checks run against a filled list.
        row(list.findViewById(R.id.fragment_invoice_recycler), 0);
        assertFalse(list.findViewById(R.id.fragment_invoice_payment_text).isEnabled());
        // With nothing owed the total is 0 and no handling fee is added.
        assertEquals("0 تومان", text(list, R.id.ragment_invoice_detailes_total_pay));
    }

    @Test
    public void tomanAmountsGoToTheTerminalInRial() throws Exception {
        MainActivity main = invoices(1, null);
        View list = main.invoiceListFragment.getView();
        RecyclerView recycler = list.findViewById(R.id.fragment_invoice_recycler);
        View fined = row(recycler, 1);
        // Row 1 carries a 10,000 toman fine, shown separately from its 190,000 amount.
        assertEquals("190,000 تومان", text(fined, R.id.charge_invoice_type));
        assertEquals("10,000 تومان", text(fined, R.id.admin_invoice_dead_time_value));
        // 200,000 + 190,000 owed, 5,000 handling fee
        assertEquals("395,000 تومان", text(list, R.id.ragment_invoice_detailes_total_pay));

        list.findViewById(R.id.fragment_invoice_payment_text).performClick();
        Intent txn = shadowOf(main).getNextStartedActivity();
        assertEquals("ir.totan.pos.view.cart.TXN", txn.getAction());
        // The terminal takes rials, so the 395,000 toman total is multiplied by ten: 3,950,000.
        assertEquals("3950000", txn.getStringExtra("amount"));

        row(recycler, 0).findViewById(R.id.fragment_invoice_payment_submit).performClick();
        // Paying row 0 alone sends 200,000 plus the 5,000 fee, 205,000 toman, as 2,050,000 rial.
        assertEquals("2050000", shadowOf(main).getNextStartedActivity().getStringExtra("amount"));
    }

    @Test
    public void rialAmountsGoToTheTerminalAsTheyAre() throws Exception {
        MainActivity main = signedIn();
        // The third tower bills in rials.
        row(main.findViewById(R.id.towerRecycler), 2).findViewById(R.id.tower_card).performClick();
        waitUntil(() -> main.suiteListFragment.getView() != null);
        row(main.suiteListFragment.getView().findViewById(R.id.suiteRecycler), 0)
                .findViewById(R.id.select).performClick();
        waitUntil(() -> main.invoiceListFragment.getView() != null);
        View list = main.invoiceListFragment.getView();
        View open = row(list.findViewById(R.id.fragment_invoice_recycler), 0);
        assertEquals("300,000 " + main.getString(R.string.rial), text(open, R.id.charge_invoice_type));
        // 300,000 owed, 20,000 handling fee
        assertEquals("320,000 ریال", text(list, R.id.ragment_invoice_detailes_total_pay));
        list.findViewById(R.id.fragment_invoice_payment_text).performClick();
        // Rial totals reach the terminal unchanged: 320,000 stays 320000.
        assertEquals("320000", shadowOf(main).getNextStartedActivity().getStringExtra("amount"));
    }
}
