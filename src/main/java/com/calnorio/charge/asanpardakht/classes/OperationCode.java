/*
 * Named integer operation codes; as compile-time constants they are inlined into callers, which
 * must be recompiled if a value changes.
 */
package com.calnorio.charge.asanpardakht.classes;

public class OperationCode {
    public static final int PURCHASE_PIN_CHARGE = 202;
    public static final int PURCHASE_DIRECT_CHARGE = 203;
    public final static int PAY_MOBILE_BILL = 204;
    public final static int INQUIRY_MOBILE_BILL = 301;
    public final static int INQUIRY_SIM_CHARGE_PRODUCTS = 320;
}
