/*
 * Checks a bill id and payment id pair with three mod-11 check-digit tests, each weighting digits
 * 2 to 7 repeatedly from the rightmost digit leftward. The pair is valid only if the bill id, the
 * payment id and their concatenation all pass. The first two checks report parse errors as a Toast
 * and return false.
 */
package com.calnorio.charge.asanpardakht.classes;

import android.widget.Toast;

import com.calnorio.charge.asanpardakht.application.App;

@SuppressWarnings("ALL")
public class ServiceBillValidator {


    public static boolean isBillPaymentIDValid(String billID, String paymentID) {

        // Leading zeros are stripped from the payment id, but the lookahead keeps one digit, so
        // 000 becomes 0 rather than empty.
        paymentID= paymentID.replaceFirst("^0+(?!$)", "");
        return checkBillID(billID) && checkPaymentID(paymentID) && checkBillIDAndPaymentID(billID, paymentID);
    }

    private static boolean checkBillID(String billId) {
        try {
            // The last digit is the check digit. For example, 1236: body 123 weighs 3*2 + 2*3 +
            // 1*4 = 16, 16 % 11 = 5, 11 - 5 = 6, which matches.
            int checkDigit = Integer.parseInt(billId.substring(billId.length() - 1, billId.length()));
            billId = billId.substring(0, billId.length() - 1);
            byte index = 0;
            byte flag = 2;
            long sum = 0;
            for (int i = billId.length() - 1; i >= 0; i--) {
                index = (byte) Integer.parseInt(billId.substring(i, i + 1));
                sum += index * flag;
                flag++;
                if (flag > 7)
                    flag = 2;

            }


            long controlNumber = sum % 11;
            index = (byte) controlNumber;
            // A remainder of 0 or 1 requires a check digit of 0.
            byte c = index > 1 ? (byte) (11 - index) : 0;
            return checkDigit == c;
        } catch (Exception e) {
            // Empty or non-digit input throws here; showing the Toast needs App.applicationContext
            // to have been set.
            Toast.makeText(App.applicationContext,e.getMessage(),Toast.LENGTH_LONG).show();
            return false;
        }

    }

    private static boolean checkPaymentID(String paymentId) {
        try {
            // The payment id's own check digit is its second-to-last digit; both of the last two
            // digits are left out of its sum. Non-digit or too-short input throws and is
            // reported by the catch below, as in checkBillID.
            int checkDigit = Integer.parseInt(paymentId.substring(paymentId.length() - 2, paymentId.length() - 1));
            paymentId = paymentId.substring(0, paymentId.length() - 2);
            byte index = 0;
            byte flag = 2;
            long sum = 0;
            for (int i = paymentId.length() - 1; i >= 0; i--) {

                index = (byte) Integer.parseInt(paymentId.substring(i, i + 1));
                sum += index * flag;
                flag++;
                if (flag > 7)
                    flag = 2;

            }
            long controlNumber = sum % 11;
            index = (byte) controlNumber;
            byte c1 = index > 1 ? (byte) (11 - index) : 0;
            return checkDigit == c1;
        } catch (Exception e) {
            Toast.makeText(App.applicationContext,e.getMessage(),Toast.LENGTH_LONG).show();
            return false;
        }

    }

    /**
     * The check digit here is the payment id's last digit, which checkPaymentID leaves out. The &&
     * short-circuit runs this only after both other checks pass; unlike them it has no catch, so a
     * parse error propagates as NumberFormatException.
     */
    private static boolean checkBillIDAndPaymentID(String billId, String paymentId) {

        String number = billId + paymentId;
        int checkDigit = Integer.parseInt(number.substring(number.length() - 1));
        number = number.substring(0, number.length() - 1);

        long sum = 0;
        byte index = 0;
        byte flag = 2;
        for (int i = number.length() - 1; i >= 0; i--) {

            index = (byte) Integer.parseInt(number.substring(i, i + 1));
            sum += index * flag;
            flag++;
            if (flag > 7)
                flag = 2;

        }

        long controlNumber = sum % 11;
        byte c;
        if (controlNumber > 1)
            c = (byte) (11 - controlNumber);
        else
            c = 0;

        return checkDigit == c;
    }
}
