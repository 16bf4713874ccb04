/*
 * Holds the lines passed to PrinterController.print.
 */
package com.lanmedor.sdk.rahpos.rahyab.api;

import java.util.Arrays;
import java.util.List;

// What a receipt prints: its lines of text, top to bottom.
public class PrintableData {
    private final List<String> lines;

    public PrintableData(String... lines) {
        // Arrays.asList gives a fixed-size list, so add or remove throws
        // UnsupportedOperationException.
        this.lines = Arrays.asList(lines);
    }

    public List<String> getLines() {
        return lines;
    }
}
