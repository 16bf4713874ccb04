/*
 * Connects to the device manager service and hands out the primary and contactless devices,
 * caching each after its first lookup. The constructor gets the manager, registers a status
 * listener and then blocks the calling thread for one second. The listener sets connected on
 * status 0; on status 1 it clears connected and both cached devices and registers itself again.
 * The getters look a device up only while connected and return null otherwise, which is why
 * SDKManager polls isConnected before creating controllers.
 */
package com.lanmedor.sdk.rahpos.rahyab.device;

import android.content.Context;

import com.a.b.a.a_2;
import com.a.b.a.b_2;

public class DeviceProviderImpl extends DeviceProvider {

    private String tag = DeviceProviderImpl.class.getSimpleName();

    /**
     * volatile because the listener writes it while SDKManager's background thread reads it in a
     * loop through isConnected.
     */
    private volatile boolean connected = false;
    private b_2 deviceManager;
    private com.a.b.a.l.b primaryDevice;
    private com.a.b.a.d.b contactlessDevice;

    DeviceProviderImpl(Context context) {
        deviceManager = b_2.a(context);
        registerListener();

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            com.a.a.a.a.d(tag, "Get device manager failed:" + e.getMessage());
        }

    }

    private void registerListener() {
        deviceManager.a(new b_2.a() {
            @Override
            public int a(int status) {
                if (status == 0) {
                    com.a.a.a.a.c(tag, "Device manager connected");
                    connected = true;
                } else if (status == 1) {
                    com.a.a.a.a.c(tag, "Device manager disconnected");
                    connected = false;
                    // Clearing the caches forces the getters to fetch fresh device objects after
                    // the next connect.
                    primaryDevice = null;
                    contactlessDevice = null;
                    registerListener();
                }
                return 0;
            }
        });

    }

    @Override
    public com.a.b.a.l.b getPrimaryDevice() {
        if (primaryDevice == null) {
            if (connected) {
                if (deviceManager != null) {
                    // Only index 0 of the array returned for type 2 is used, cast to the primary
                    // device type; a null entry leaves the cache empty, so the next call tries
                    // again.
                    a_2[] devices = deviceManager.a(2);
                    if (devices[0] != null) {
                        primaryDevice = (com.a.b.a.l.b) devices[0];
                    } else {
                        com.a.a.a.a.b(tag, "Get device by type failed");
                    }
                }
            } else {
                com.a.a.a.a.b(tag, "Device manager is not connect");
            }
        }
        return primaryDevice;
    }

    @Override
    public boolean isConnected() {
        // Logs on every call, so SDKManager's 200 ms poll writes one line per check until
        // connected.
        com.a.a.a.a.d(tag, "isConnected=" + connected);
        return connected;
    }

    @Override
    public com.a.b.a.d.b getContactlessDevice() {
        if (contactlessDevice == null) {
            if (connected) {
                if (deviceManager != null) {
                    // Same lazy lookup as getPrimaryDevice, but with type 0 and a cast to the
                    // contactless reader type that ContactlessController uses.
                    a_2[] devices = deviceManager.a(0);
                    if (devices[0] != null) {
                        contactlessDevice = (com.a.b.a.d.b) devices[0];
                    } else {
                        com.a.a.a.a.b(tag, "Get device by type failed");
                    }
                }
            } else {
                com.a.a.a.a.b(tag, "Device manager is not connect");
            }
        }
        return contactlessDevice;
    }


}
