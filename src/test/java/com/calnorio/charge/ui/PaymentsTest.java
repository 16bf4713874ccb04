/*
 * Covers the two drawer-driven flows of MainActivity: the stored-payments screen and sign-out.
 * Payments are seeded directly through LocalPaymentDao with status 1 (sent), 0 (pending) or -1
 * (failed), then the list, the per-row retry and the resend-all button are checked against the
 * stored statuses. Sign-out is confirmed through an alert, after which the token is empty and
 * VerifyActivity starts.
 */
package com.calnorio.charge.ui;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.AppTest;
import com.calnorio.charge.R;
import com.calnorio.charge.data.db.LocalPaymentDao;
import com.calnorio.charge.data.model.LocalPayment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentsTest extends AppTest {

    /** The drawer's payments entry lists the stored payments; retry one, then resend all. */
    @Test
    public void localPaymentsAreListedAndResent() throws Exception {
        MainActivity main = signedIn();
        LocalPaymentDao dao = new LocalPaymentDao(main);
        dao.insert(payment("sent", 1));
        dao.insert(payment("pending", 0));
        dao.insert(payment("failed", -1));
        dao.insert(payment("retried", -1));

        // Opens the payments screen from the drawer; next() takes the started PaymentsActivity.
        drawer(main, R.id.nav_payments);
        PaymentsActivity payments = next(main, PaymentsActivity.class);
        RecyclerView list = payments.findViewById(R.id.recycler);
        // The list is newest first: row 0 is "retried", the last one inserted, as the retry click
        // below shows.
        assertStatus(row(list, 0), "ناموفق", R.color.red_600, View.VISIBLE);
        assertStatus(row(list, 2), "در انتظار ارسال", R.color.orange_600, View.GONE);
        assertStatus(row(list, 3), "موفق", R.color.green_700, View.GONE);
        assertEquals(4, list.getAdapter().getItemCount());

        // Retrying one row resends only that payment; the other failed and pending entries keep
        // their statuses.
        row(list, 0).findViewById(R.id.btn_retry).performClick();
        waitUntil(() -> statusOf(dao, "retried") == 1);
        assertEquals(-1, statusOf(dao, "failed"));
        assertEquals(0, statusOf(dao, "pending"));

        // Resend-all sends both the failed (-1) and the pending (0) payments.
        payments.findViewById(R.id.btn_resend_failed).performClick();
        waitUntil(() -> statusOf(dao, "failed") == 1 && statusOf(dao, "pending") == 1);
        assertEquals("900", dao.listAll().get(3).getServerPaymentId());
    }

    /** The drawer's exit entry and menu item 0 each ask, then sign out. */
    @Test
    public void signOutAsksThenClearsTheToken() throws Exception {
        MainActivity main = signedIn();
        drawer(main, R.id.nav_exit);
        confirmSignOut(main);

        // A second signedIn() gives a fresh activity for the menu route.
        main = signedIn();
        main.onOptionsItemSelected(new RoboMenuItem(0));
        confirmSignOut(main);
    }

    private static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only when the item was found and handled.
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
    }

    private static void confirmSignOut(MainActivity main) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.str_exit_app_desc), shadowOf(dialog).getMessage().toString());
        // A token must exist before confirming, so its emptiness afterwards is caused by the
        // sign-out.
        assertFalse(BasicActivity.getPrefToken().isEmpty());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button before the token is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", BasicActivity.getPrefToken());
        next(main, VerifyActivity.class);
        assertTrue(main.isFinishing());
    }

    private static LocalPayment payment(String uuid, int status) {
        LocalPayment p = new LocalPayment();
        p.setLocalUuid(uuid);
        p.setStatus(status);
        p.setTowerId("101");
        p.setSuiteId("1001");
        p.setUserMobile(MANAGER);
        p.setAmount("150000");
        // Only sent payments carry a server id; "900" marks them.
        if (status == 1) p.setServerPaymentId("900");
        return p;
    }

    /**
     * Throws an AssertionError naming the uuid when no stored payment has it.
     */
    private static int statusOf(LocalPaymentDao dao, String uuid) {
        for (LocalPayment p : dao.listAll())
            if (p.getLocalUuid().equals(uuid)) return p.getStatus();
        throw new AssertionError(uuid);
    }

    private static void assertStatus(View row, String text, int colour, int retry) {
        TextView status = row.findViewById(R.id.txt_status);
        assertEquals(text, status.getText().toString());
        // The colour resource is resolved against the row's own context to compare with the actual
        // text colour.
        assertEquals(ContextCompat.getColor(row.getContext(), colour), status.getCurrentTextColor());
        assertEquals(retry, row.findViewById(R.id.btn_retry).getVisibility());
    }
}
