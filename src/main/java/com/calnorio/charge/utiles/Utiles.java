/*
 * Static helpers used across the app: string hashing and Base64 encoding, an asynchronous token
 * request whose result is stored through BasicActivity, text matching that tolerates Arabic and
 * Persian letter and digit variants, appending error and message logs to files on external
 * storage, Persian date formatting, network and version queries, and price formatting and parsing.
 * exceptionLog calls getDate and getVersionCode to build its header, and getPrice delegates to
 * toInt. getAccessToken places its argument after "Basic " in the request, so it expects an
 * already encoded credential such as generateBase64 returns.
 */
package com.calnorio.charge.utiles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.model.RetroGetToken;
import com.calnorio.charge.model.suite_invoice.Invoice;
import com.calnorio.charge.ui.BasicActivity;
import com.persheh.libraries.dateutil.CivilDate;
import com.persheh.libraries.dateutil.DateConverter;
import com.persheh.libraries.dateutil.PersianDate;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utiles {
    /**
     * key under which the token is saved in SharedPreferences
     */
    public static String _Key_Token = "token";
    /**
     * Empty by default.
     */
    public static String DefaultUserToken = "";
    /**
     * Name string for a SharedPreferences file.
     */
    public static String SharedPreferences = "SharedPreferences";
    static SharedPreferences sh;


    /**
     * Returns the MD5 digest of the string's default-charset bytes as lowercase hex, or an empty
     * string if MD5 is unavailable.
     */
    public static String md5er(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            byte[] hash = digest.digest();
            int len = hash.length;
            // Each digest byte becomes two hex characters, so 16 bytes give 32 characters.
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                // Masking with 0xff keeps negative bytes positive, and the loop below pads single
                // digits, e.g. byte 0x0a gives "a", then "0a".
                String tmp = Integer.toHexString(hash[i] & 0xff);
                while (tmp.length() < 2)
                    tmp = "0" + tmp;
                sb.append(tmp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Encodes the UTF-8 bytes of the text as Base64 on a single line; an encoding failure yields
     * an empty string.
     */
    public static String generateBase64(String text) {
        String accessToken = "";
        try {
            accessToken = Base64.encodeToString(text.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT breaks output into lines and ends it with a newline, which is stripped so
        // the value fits in one header.
        return accessToken.replace("\n", "");
    }

    /**
     * Sends the request asynchronously and returns at once; the token is stored later, on the
     * callback.
     */
    public static void getAccessToken(String baseEncode) {
        RetroApi retroApi = ApiClient.getRetrofitClient().create(RetroApi.class);
        Call<RetroGetToken> call = retroApi.getAccessToken("Basic " + baseEncode);

        call.enqueue(new Callback<RetroGetToken>() {
            @Override
            public void onResponse(Call<RetroGetToken> call, Response<RetroGetToken> response) {
                // Only a successful response with a non-null body stores a token; error responses
                // and failures leave the stored token unchanged.
                if (response.isSuccessful()) {
                    RetroGetToken retroToken = response.body();
                    if (retroToken != null) {
                        BasicActivity.setPrefToken(retroToken.getToken());
                    }

                }
            }

            @Override
            public void onFailure(Call<RetroGetToken> call, Throwable t) {
            }
        });

    }

    /**
     * Returns a list with a single fixed invoice built from constant values.
     */
    public static ArrayList<Invoice> getMockInvoices() {
        Invoice invoice = new Invoice();
        ArrayList<Invoice> invoices = new ArrayList<>();
        invoice.setTotalPriceExp("1");
        invoice.setChargeSuiteID("1");
        invoice.setChargeTitle("سشی");
        invoice.setDeadTime("1400");
        invoice.setJarime("123.1");
        invoice.setPaymentDate("1400");
        invoices.add(invoice);

        return invoices;
    }

    /**
     * Reports whether myStr contains resStr after both are normalized, returning false when myStr
     * is null.
     */
    public static boolean CheckContainsWithSimillar(String resStr, String myStr) {

        if (myStr == null)
            return false;
        myStr = myStr.toLowerCase();
        resStr = resStr.trim();

        // Each row lists equivalent characters; any character found in a row is rewritten to the
        // row's first entry, so an ASCII "1" and the other digit forms in its row end up
        // identical.
        String change_char[][] =
                {
                        {"ی", "ي"}, {"ک", "ك"},
                        {"۱", "١", "1"}, {"۲", "٢", "2"}, {"۳", "٣", "3"},
                        {"۴", "٤", "4"}, {"۵", "٥", "5"}, {"۶", "٦", "6"},
                        {"۷", "٧", "7"}, {"۸", "٨", "8"}, {"۹", "٩", "9"},
                        {"۰", "٠", "0"}
                };

        for (int i = 0; i < resStr.length(); i++) {
            for (int j = 0; j < change_char.length; j++) {

                for (int k = 0; k < change_char[j].length; k++) {

                    if (resStr.charAt(i) == change_char[j][k].charAt(0)) {
                        // replace rewrites every occurrence of that character in the whole string,
                        // not just position i, and break stops checking the rest of this row.
                        resStr = resStr.replace(resStr.charAt(i), change_char[j][0].charAt(0));
                        break;
                    }
                }
            }
        }

        for (int i = 0; i < myStr.length(); i++) {
            for (int j = 0; j < change_char.length; j++) {

                for (int k = 0; k < change_char[j].length; k++) {

                    if (myStr.charAt(i) == change_char[j][k].charAt(0)) {
                        myStr = myStr.replace(myStr.charAt(i), change_char[j][0].charAt(0));
                        break;
                    }
                }
            }
        }

        // All whitespace is removed from both strings, so spacing differences do not affect the
        // match.
        myStr = myStr.replaceAll("\\s+", "");
        resStr = resStr.replaceAll("\\s+", "");

        return myStr.contains(resStr);
    }

    /**
     * Appends a timestamped entry with the app version code and the throwable's stack trace to a
     * log file in external storage.
     */
    public static void exceptionLog(Throwable b, Context mContext)
    {
        Calendar cld = Calendar.getInstance();
        String path = Environment.getExternalStorageDirectory().getPath() + "/ApartPay_LOG.txt";
        // Length is read before opening so writing starts at the current end of the file; a
        // missing file has length 0 and is created by mode "rw".
        long fileLength = new File( path ).length();
        // The file is closed however the writes below end.
        try (RandomAccessFile randomAccessFile = new RandomAccessFile( new File( path ) , "rw" ))
        {
            randomAccessFile.seek( fileLength );
            // Hour and minute are not zero-padded, so 9:05 is written as "9:5".
            String message = "\n" +
                    "@@@ date: " + getDate( new Date() ) + " time: " + cld.get( Calendar.HOUR_OF_DAY ) + ":" + cld.get( Calendar.MINUTE ) +
                    "\n@@@ version " + Utiles.getVersionCode( mContext );
            randomAccessFile.write( message.getBytes() );
            fileLength += message.getBytes().length;
            randomAccessFile.seek( fileLength );
            message = "\n----------------------------------\n";
            randomAccessFile.write( message.getBytes() );
            fileLength += message.getBytes().length;
            randomAccessFile.seek( fileLength );
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter( sw );
            b.printStackTrace( pw );
            message = sw.toString();
            // writeUTF writes a two-byte length prefix followed by modified UTF-8 and throws when
            // the encoding exceeds 65535 bytes.
            randomAccessFile.writeUTF( message );

        } catch (Exception ex)
        {
            // Any failure, such as a missing storage permission, is only printed and never reaches
            // the caller.
            ex.printStackTrace();
        }
    }


    /**
     * Appends a separator line and then the message to a second log file, in the same way as
     * exceptionLog.
     */
    public static void Log(String message) {
        String path = Environment.getExternalStorageDirectory().getPath() + "/Pay_LOG.txt";
        long fileLength = new File( path ).length();
        try (RandomAccessFile randomAccessFile = new RandomAccessFile( new File( path ) , "rw" ))
        {
            randomAccessFile.seek( fileLength );
            String msg = "\n----------------------------------\n";
            randomAccessFile.write( msg.getBytes() );
            fileLength += msg.getBytes().length;
            randomAccessFile.seek( fileLength );


            randomAccessFile.writeUTF( message );

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Converts the date to the Persian calendar through the date utility library and formats it as
     * year/month/day without zero padding.
     */
    public static String getDate(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime( date );

        CivilDate civilDate = new CivilDate();
        civilDate.setCalendar( calendar );
        PersianDate persianDate = DateConverter.civilToPersian( civilDate );

        return (persianDate.getYear() + "/" + persianDate.getMonth() + "/" + persianDate.getDayOfMonth());
    }

    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available.
     */
    public static boolean isNetworkConnected(Context mcontext) {
        ConnectivityManager cm =
                (ConnectivityManager) mcontext.getSystemService( Context.CONNECTIVITY_SERVICE );


        // Null when the device has no default network.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null)
        {
            return false;
        }
        if (!activeNetwork.isConnected())
        {
            return false;
        }
        if (!activeNetwork.isAvailable())
        {
            return false;
        }

        return true;

    }

    /**
     * Groups digits in threes with the default locale's grouping separator, e.g. 1234567 gives
     * "1,234,567" where that separator is a comma.
     */
    public static String formatPrice(int input) {
        DecimalFormat df = new DecimalFormat( "###,###" );
        return df.format( input );
    }

    /**
     * Reverses formatPrice for comma-separated text, e.g. " 1,234 " gives 1234; null or empty
     * input gives 0.
     */
    public static int getPrice(String input) {
        if (input == null || input.length() == 0)
            return 0;
        String value = input.replace( "," , "" );
        value = value.trim();
        return toInt( value );
    }

    /**
     * Parses a decimal int, returning 0 for null, empty, non-numeric or out-of-range input, e.g.
     * "3000000000" gives 0, so 0 does not distinguish failure from a real zero.
     */
    public static int toInt(String str) {
        if (str == null || str.length() == 0)
            return 0;
        int res = 0;
        try {
            res = Integer.parseInt( str );
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Returns the versionName of this app's package, or "Unknown" if the package cannot be found.
     */
    public static String getVersionName(Context context) {
        String vrsn = "Unknown";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo( context.getPackageName() , 0 );
            vrsn = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vrsn;
    }

    public static void  hideSoftKeyboard(Activity activity)
    {
        InputMethodManager inputMethodManager = (InputMethodManager)  activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // nothing to hide from when no view has focus
        if (focus == null)
            return;
        // Hides the keyboard using the focused view's window token; flag 0 applies no extra
        // conditions.
        inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * Returns the app's versionCode, falling back to 1 on any exception.
     */
    public static int getVersionCode(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        int versionC = 1;
        try {
            versionC = pm.getPackageInfo( mContext.getPackageName() , 0 ).versionCode;
        } catch (Exception ex) {
        }
        return versionC;
    }


}
