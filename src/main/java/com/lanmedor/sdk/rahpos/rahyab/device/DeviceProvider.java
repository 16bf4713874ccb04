/*
 * Lazily created singleton: getInstance builds one DeviceProviderImpl on the first call and
 * returns that same object afterwards.
 */
package com.lanmedor.sdk.rahpos.rahyab.device;

import android.content.Context;

public abstract class DeviceProvider {

    private static DeviceProviderImpl instance;

    /**
     * synchronized so that concurrent first calls create only one instance; the context is used on
     * that first call only.
     */
    public static synchronized DeviceProvider getInstance(Context context) {
        if (instance == null)
            instance = new DeviceProviderImpl(context);
        return instance;
    }

    public abstract com.a.b.a.l.b getPrimaryDevice();

    public abstract com.a.b.a.d.b getContactlessDevice();

    public abstract boolean isConnected();
}
