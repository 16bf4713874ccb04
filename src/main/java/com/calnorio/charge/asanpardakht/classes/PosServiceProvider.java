/*
 * Binds to an external POS service through an explicit intent and hands its IPosService interface
 * to a callback. connect either returns the cached interface, starts a bind and keeps the callback
 * until onServiceConnected fires, or reports an error. isRunning marks a bind in progress, and
 * only one callback can wait at a time. A disconnect clears the cache so the next connect binds
 * again.
 */
package com.calnorio.charge.asanpardakht.classes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyvirel.smartpos.aidl.IPosService;

public class PosServiceProvider implements ServiceConnection {
    private static final String TAG = "PosServiceProvider";
    private static final String SERVICE_ACTION = "com.cyvirel.smartpos.coreservice.ApplicationService";
    private static final String SERVICE_PACKAGE = "com.cyvirel.smartpos.service";

    private final Context appContext;
    private boolean isRunning;
    private IPosService service;
    private ServiceCallback afterConnectCallback;

    public PosServiceProvider(Context context) {
        this.appContext = context;
    }

    public void connect(ServiceCallback serviceCallback) {
        // A connect made while a bind is pending is rejected, not queued.
        if (isRunning) {
            serviceCallback.onError(new IllegalAccessException("wait until connect"));
            return;
        }

        if (service != null) {
            // already loaded
            serviceCallback.onReady(service);
            return;
        }

        try {
            Intent explicitIntent = new Intent();
            explicitIntent.setPackage(SERVICE_PACKAGE);
            explicitIntent.setAction(SERVICE_ACTION);
            // The callback is stored before bindService so it is in place when onServiceConnected
            // is delivered.
            this.afterConnectCallback = serviceCallback;
            isRunning = true;
            boolean isSuccess = appContext.bindService(explicitIntent, this,
                    Context.BIND_AUTO_CREATE);
            // bindService returns false when no service matches the intent; clearing isRunning
            // lets a later connect try again.
            if (!isSuccess) {
                isRunning = false;
                serviceCallback.onError(
                        new RuntimeException("Pos service is unavailable on device"));
            }
        } catch (Exception ex) {
            isRunning = false;
            this.afterConnectCallback = null;
            serviceCallback.onError(ex);
        }
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder boundService) {
        service = IPosService.Stub
                .asInterface(boundService);

        // The callback is used once and then cleared, ending the pending state.
        afterConnectCallback.onReady(service);
        afterConnectCallback = null;
        isRunning = false;
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        appContext.unbindService(this);
        service = null;
        afterConnectCallback = null;
        isRunning = false;
    }

    public interface ServiceCallback {
        void onReady(IPosService posService);

        void onError(Exception ex);
    }
}
