/*
 * PrinterController reports each print's outcome through exactly one of these two overloads.
 */
package com.lanmedor.sdk.rahpos.rahyab.api;

public interface DataCallback {

    // Progress or success.
    void onDataInserted();

    // Failure, with its code.
    void onDataInserted(int code);
}
