/*
 * Stand-in for the terminal vendor's device library: the primary device with its printer
 * (com.a.b.a.l.b), as the SDK's PrinterController calls it. It keeps every line it printed and
 * whether it has paper, so a test can read the receipt (getPrinted) and take the paper out
 * (setPaper(false)).
 */
package com.a.b.a.l;

import com.a.b.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class b extends a_2 {

    // Printer status codes, the same numbers as SDKManager's STATUS_OK and STATUS_NO_PAPER.
    private static final int STATUS_OK = 1;
    private static final int STATUS_NO_PAPER = 0;
    // Return code for printing on a printer that is not open (SDKManager.DEVICE_NOT_OPEN).
    private static final int DEVICE_NOT_OPEN = -112;

    private final List<String> printed = new ArrayList<>();
    private boolean paper = true;
    private boolean open = false;

    // Opens the printer: 0.
    public synchronized int c() {
        open = true;
        return 0;
    }

    // Prints one line: 0, or DEVICE_NOT_OPEN.
    public synchronized int a(String line) {
        if (!open)
            return DEVICE_NOT_OPEN;
        printed.add(line);
        return 0;
    }

    // The printer's status.
    public synchronized int b() {
        return paper ? STATUS_OK : STATUS_NO_PAPER;
    }

    // Closes the printer.
    public synchronized void a() {
        open = false;
    }

    public synchronized void setPaper(boolean present) {
        paper = present;
    }

    // Every line printed so far, oldest first.
    public synchronized List<String> getPrinted() {
        return new ArrayList<>(printed);
    }
}
