/*
 * Stand-in for the terminal vendor's device library: the device manager (com.a.b.a.b_2), as
 * DeviceProviderImpl calls it. There is one manager with one device of each type it is asked for:
 * type 0 the contactless reader, type 2 the primary device (with the printer). It is always
 * connected, so it reports status 0 (connected) to a listener as soon as one is registered.
 */
package com.a.b.a;

import android.content.Context;

public class b_2 {

    private static b_2 instance;

    private final a_2[] contactless = {new com.a.b.a.d.b()};
    private final a_2[] primary = {new com.a.b.a.l.b()};

    public static synchronized b_2 a(Context context) {
        if (instance == null)
            instance = new b_2();
        return instance;
    }

    public void a(a listener) {
        listener.a(0);
    }

    // The devices of a type: 0 the contactless reader, 2 the primary device; none for other types.
    public a_2[] a(int type) {
        if (type == 0)
            return contactless;
        if (type == 2)
            return primary;
        return new a_2[1];
    }

    // Status listener: 0 connected, 1 disconnected.
    public interface a {
        int a(int status);
    }
}
