/*
 * Checks three AsanPardakht helpers against fixed numbers. The first is the bill and payment id
 * check-digit validator, together with the JSON names a bill request is serialized with. The
 * second is the mapping from a mobile number to an operator code, and the third is the transaction
 * id counter kept in the App preferences.
 */
package com.calnorio.charge.asanpardakht.classes;

import com.calnorio.charge.asanpardakht.application.App;
import com.calnorio.charge.asanpardakht.request.BillHostRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The AsanPardakht helpers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Check digits: weights 2..7 from the right, sum mod 11, 0 for a remainder under 2, else 11 less it.
     * Bill 123456789: sum 174, 174 mod 11 = 9, check 2. Payment 1500: sum 25, mod 11 = 3, check 8;
     * then 1234567892 15008: sum 235, mod 11 = 4, check 7.
     */
    @Test
    public void billAndPaymentIds() {
        // A valid pair: the bill ends in its check digit 2, and the payment id ends in 8 followed
        // by the combined check digit 7.
        assertTrue(ServiceBillValidator.isBillPaymentIDValid("1234567892", "150087"));
        // A bill check digit of 3 instead of 2 is rejected.
        assertFalse(ServiceBillValidator.isBillPaymentIDValid("1234567893", "150087"));
        // A payment check digit of 9 instead of 8 is rejected even though the last digit stays 7.
        assertFalse(ServiceBillValidator.isBillPaymentIDValid("1234567892", "150097"));
        // Leading zeros on the payment id are accepted, with the same result as 150087.
        assertTrue(ServiceBillValidator.isBillPaymentIDValid("1234567892", "00150087"));
        // A one-digit payment id is rejected.
        assertFalse(ServiceBillValidator.isBillPaymentIDValid("1234567892", "5"));

        BillHostRequest bill = new BillHostRequest();
        bill.setBillId(1234567892L);
        bill.setPaymentId(150087L);
        // Going through Gson lets the assertions below check the serialized names bi and pi rather
        // than the Java field names.
        JsonObject sent = new Gson().toJsonTree(bill).getAsJsonObject();
        assertEquals(1234567892L, sent.get("bi").getAsLong());
        assertEquals(150087L, sent.get("pi").getAsLong());
    }

    @Test
    public void operatorCodes() {
        // Prefixes 0935 and 0901 both give 9935, and 0912 and 0990 both give 9912.
        assertEquals(9935, MobileUtils.getOperatorCodeId("09351234567"));
        assertEquals(9935, MobileUtils.getOperatorCodeId("09011234567"));
        assertEquals(9912, MobileUtils.getOperatorCodeId("09121234567"));
        assertEquals(9912, MobileUtils.getOperatorCodeId("09901234567"));
        assertEquals(9920, MobileUtils.getOperatorCodeId("09211234567"));
        // An unmapped prefix and a number written from 98 without the leading 0 both give -1.
        assertEquals(-1, MobileUtils.getOperatorCodeId("09981234567"));
        assertEquals(-1, MobileUtils.getOperatorCodeId("989121234567"));
    }

    @Test
    public void transactionIdsIncrementAndPersist() {
        // The counter lives in App's preferences, so the test application must be App.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // A fresh application has no stored id, so the first call gives 0; each call returns the
        // stored value and saves one more, which leaves 2 under tran_id.
        assertEquals(0, TransactionIdGenerator.readTranIdWithIncrement());
        assertEquals(1, TransactionIdGenerator.readTranIdWithIncrement());
        assertEquals(2, App.getPreferences().getInt("tran_id", -1));
    }
}
