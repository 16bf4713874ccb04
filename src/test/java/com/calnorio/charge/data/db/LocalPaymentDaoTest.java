/*
 * Exercises LocalPaymentDao against the app's database. Rows are inserted through insert with only
 * the uuid, status and HTTP code set, read back through listAll and listFailedOrPending, and
 * changed by uuid. Each test starts from an empty table, so the order and counts come only from
 * its own inserts.
 */
package com.calnorio.charge.data.db;

import android.content.ContentValues;

import com.calnorio.charge.data.model.LocalPayment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Rules of the local payments table. */
@RunWith(RobolectricTestRunner.class)
public class LocalPaymentDaoTest {
    private final LocalPaymentDao dao = new LocalPaymentDao(RuntimeEnvironment.getApplication());

    @Test
    public void listsNewestFirstAndLeavesSentOutOfTheResend() {
        insert("a", 0, null);
        insert("b", 1, 200);
        insert("c", -1, 500);
        // Inserted as a, b, c; newest first gives c, b, a.
        assertEquals(Arrays.asList("c", "b", "a"), uuids(dao.listAll()));
        // Status 1 (b) is left out, while pending 0 and failed -1 stay in the same newest-first
        // order.
        assertEquals(Arrays.asList("c", "a"), uuids(dao.listFailedOrPending()));
    }

    @Test
    public void updateByUuidTouchesOneRow() {
        insert("a", 0, null);
        insert("b", 0, null);
        ContentValues cv = new ContentValues();
        cv.put("status", 1);
        cv.put("server_payment_id", "100001");
        // Returns the number of rows changed: 1 for an existing uuid and 0 for an unknown one.
        assertEquals(1, dao.updateByUuid("b", cv));
        assertEquals(0, dao.updateByUuid("z", cv));
        List<LocalPayment> rows = dao.listAll();
        // Index 0 is b, the newest row, so only it took the new status and server id; a keeps
        // status 0 and a null id.
        assertEquals(1, rows.get(0).getStatus());
        assertEquals("100001", rows.get(0).getServerPaymentId());
        assertEquals(0, rows.get(1).getStatus());
        assertNull(rows.get(1).getServerPaymentId());
    }

    @Test
    public void nullHttpCodeKeepsTheModelsDefault() {
        insert("a", -1, null);
        insert("b", -1, 404);
        List<LocalPayment> rows = dao.listAll();
        // The 404 row was inserted last, so it is row 0; the null code of row a reads back as
        // null, not 0.
        assertEquals(Integer.valueOf(404), rows.get(0).getHttpCode());
        assertNull(rows.get(1).getHttpCode());
    }

    private void insert(String uuid, int status, Integer httpCode) {
        LocalPayment p = new LocalPayment();
        p.setLocalUuid(uuid);
        p.setStatus(status);
        p.setHttpCode(httpCode);
        // Fields not set here keep the model's defaults.
        dao.insert(p);
    }

    private static List<String> uuids(List<LocalPayment> rows) {
        List<String> out = new ArrayList<>();
        for (LocalPayment p : rows) out.add(p.getLocalUuid());
        return out;
    }
}
