/*
 * Stand-in for the terminal vendor's device library: its logger (com.a.a.a.a), as DeviceProviderImpl
 * calls it. b logs an error, c an info line, d a debug line, all through android.util.Log.
 */
package com.a.a.a;

import android.util.Log;

public class a {

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
