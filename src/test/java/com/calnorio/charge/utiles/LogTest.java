package com.calnorio.charge.utiles;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The log files on external storage, each call appended. */
@RunWith(RobolectricTestRunner.class)
public class LogTest {

    @Test
    public void logsAppendToTheirFiles() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        Utiles.exceptionLog(new IllegalStateException("first failure"), RuntimeEnvironment.getApplication());
        Utiles.exceptionLog(new IllegalStateException("second failure"), RuntimeEnvironment.getApplication());
        String exceptions = read(new File(dir, "ApartPay_LOG.txt"));
        assertTrue(exceptions, exceptions.startsWith("\n@@@ date: "));
        assertTrue(exceptions, exceptions.contains("\n@@@ version 315\n----------------------------------\n"));
        assertTrue(exceptions, exceptions.indexOf("first failure") < exceptions.indexOf("second failure"));

        Utiles.Log("پرداخت ۱");
        Utiles.Log("payment 2");
        String line = "\n----------------------------------\n";
        // writeUTF puts each message's length in bytes (two bytes) before it.
        assertEquals(line + "\0\u000f" + "پرداخت ۱" + line + "\0\u0009payment 2", read(new File(dir, "Pay_LOG.txt")));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
