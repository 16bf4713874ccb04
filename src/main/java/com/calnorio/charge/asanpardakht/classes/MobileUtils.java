/*
 * Returns an operator code id chosen by the number's leading digits, or -1 when no listed prefix
 * matches.
 */
package com.calnorio.charge.asanpardakht.classes;

public class MobileUtils {
    public static int getOperatorCodeId(String mobileNum) {
        // Prefixes are tested in order, e.g. 09351234567 gives 9935; a null argument throws.
        if (mobileNum.startsWith("093") || mobileNum.startsWith("0901") || mobileNum.startsWith("0902") || mobileNum.startsWith("0903") || mobileNum.startsWith("0941")) {
            return 9935;
        } else if (mobileNum.startsWith("091") || mobileNum.startsWith("0990") || mobileNum.startsWith("0991")) {
            return 9912;
        } else if (mobileNum.startsWith("092")) {
            return 9920;
        } else {
            return -1;
        }
    }

}
