/*
 * Stand-in for Saman's terminal service (component ir.sep.android.smartpos /
 * ir.sep.android.Service.Proxy), which MainActivity binds for IProxy; for tests and the start only.
 * It plays Saman's terminal: makeTransaction is the terminal's payment screen taking a card payment
 * for the app's (ResNum, Amount) and gives the result Intent the terminal app returns. The terminal
 * prints its receipt as it pays; with no paper (setPaper(false)) the receipt is not printed.
 * VerifyTransaction answers 0 for a transaction this terminal made and printed, 1 for one it made
 * but could not print, and -1 for any other; PrintByRefNum keeps each reprint asked for
 * (getReprints).
 */
package ir.sep.android.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Proxy extends Service {

    // The card the terminal pays with, masked as the terminal shows it.
    private static final String PAN = "603799******7316";

    // RefNum of each transaction made -> its ResNum.
    private static final Map<String, String> transactions = new HashMap<>();
    // RefNums of the transactions whose receipt was printed.
    private static final List<String> printed = new ArrayList<>();
    private static final List<String> reprints = new ArrayList<>();
    private static boolean paper = true;
    private static int count = 0;

    private final IProxy.Stub binder = new IProxy.Stub() {
        @Override
        public int VerifyTransaction(int mode, String refNum, String resNum) {
            synchronized (Proxy.class) {
                String made = transactions.get(refNum);
                if (made == null || !made.equals(resNum))
                    return -1;
                return printed.contains(refNum) ? 0 : 1;
            }
        }

        @Override
        public void PrintByRefNum(String refNum) {
            synchronized (Proxy.class) {
                reprints.add(refNum);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // Pays amount for resNum on the terminal and gives the terminal app's result (State 0).
    public static synchronized Intent makeTransaction(String resNum, String amount) {
        count++;
        String refNum = String.format(Locale.ENGLISH, "%012d", 140500000000L + count);
        transactions.put(refNum, resNum);
        if (paper)
            printed.add(refNum);

        Intent result = new Intent();
        result.putExtra("State", 0);
        result.putExtra("RefNum", refNum);
        result.putExtra("ResNum", resNum);
        result.putExtra("Pan", PAN);
        result.putExtra("TraceNumber", String.format(Locale.ENGLISH, "%06d", count));
        result.putExtra("DateTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        result.putExtra("Amount", amount);
        return result;
    }

    public static synchronized void setPaper(boolean present) {
        paper = present;
    }

    // The RefNums the app asked to reprint, oldest first.
    public static synchronized List<String> getReprints() {
        return new ArrayList<>(reprints);
    }
}
