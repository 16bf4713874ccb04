/*
 * Feeds ResponseParser.processResult one result code and result Intent at a time and compares the
 * exact text of the toast it shows, read back through ShadowToast. The result helper fills the
 * extras the parser reads, so each test varies only the status, the response JSON and one flag or
 * missing extra.
 */
package com.calnorio.charge.asanpardakht.classes;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** ResponseParser.processResult: the toast for each AsanPardakht result. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
    /**
     * A fixed instant, so the Date text inside the toast is built the same way on both sides of
     * each comparison.
     */
    private static final Date DATE = new Date(1711000000000L);

    /**
     * processResult shows its toast before returning, so the latest toast is its output.
     */
    private static String toast(int resultCode, Intent data) {
        ResponseParser.processResult(RuntimeEnvironment.getApplication(), resultCode, data);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent result(int status, String response) {
        return new Intent().putExtra("status_code", status).putExtra("response_data", response)
                .putExtra("stan", 4711).putExtra("masked_card", "603799******7316")
                .putExtra("transaction_date", DATE);
    }

    @Test
    public void successWithResponseData() {
        // Status 0 with response JSON gives the card line from masked_card, then rrn and the stan
        // extra, then the date and a blank line.
        assertEquals("Transaction Result : Successfully\nPaid by card number : 603799******7316\n"
                        + "RRN : 412233445566\nStan : 4711\n" + DATE + "\n\n",
                toast(Activity.RESULT_OK, result(0, "{\"hoc\":1502,\"am\":2050000,\"rrn\":\"412233445566\"}")));
        // With is_payment_by_credit the card line becomes "Paid by credit" with no newline before
        // RRN, and aad becomes the Description line.
        assertEquals("Transaction Result : Successfully\nPaid by creditRRN : 1\nDescription : off\nStan : 4711\n"
                        + DATE + "\n\n",
                toast(Activity.RESULT_OK, result(0, "{\"hoc\":1502,\"rrn\":\"1\",\"aad\":\"off\"}")
                        .putExtra("is_payment_by_credit", true)));
    }

    @Test
    public void withoutResponseData() {
        // Without response JSON, status 0 reads as Failed and another code in this branch, such as
        // 9999, reads as Unknown.
        assertEquals("Transaction Result : Failed\nStan : 4711\n" + DATE + "\n\n",
                toast(Activity.RESULT_OK, result(0, null)));
        assertEquals("Transaction Result : Unknown\nStan : 4711\n" + DATE + "\n\n",
                toast(Activity.RESULT_OK, result(9999, null)));
    }

    @Test
    public void missingDateStillToasts() {
        try {
            // With the date extra null the call must throw NullPointerException; reaching fail()
            // means it returned normally.
            toast(Activity.RESULT_OK, result(0, null).putExtra("transaction_date", (Date) null));
            fail();
        } catch (NullPointerException e) {
            // The toast then holds the text built up to the Stan line, without the date.
            assertEquals("Transaction Result : Failed\nStan : 4711\n", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cancelUnknownAndCanceled() {
        // Status 10001 appends "Status Message : " and status_message directly after the fixed
        // text, with no separator.
        assertEquals("Transaction Result : Canceled OR PosService Internal FailureStatus Message : لغو شد\n\n",
                toast(Activity.RESULT_OK, result(10001, null).putExtra("status_message", "لغو شد")));
        // An unlisted status such as 42, and an Intent with no extras at all, both give Unknown
        // Status.
        assertEquals("Transaction Result : Unknown Status\n\n", toast(Activity.RESULT_OK, result(42, null)));
        assertEquals("Transaction Result : Unknown Status\n\n", toast(Activity.RESULT_OK, new Intent()));
        // RESULT_CANCELED and RESULT_FIRST_USER are decided by the result code alone, so a null
        // Intent is enough.
        assertEquals("Transaction Result : Canceled or invalid mobile number", toast(Activity.RESULT_CANCELED, null));
        assertEquals("Transaction Result : Failed", toast(Activity.RESULT_FIRST_USER, null));
    }
}
