/*
 * Stand-in for AsanPardakht's terminal service (package com.cyvirel.smartpos.service, action
 * com.cyvirel.smartpos.coreservice.ApplicationService), which PosServiceProvider binds for
 * IPosService; for tests and the start only. startTransaction gives the PendingIntent that opens
 * the terminal's payment screen (PAYMENT_SCREEN) with the request in its extras: opCode,
 * hostRequest, hostRequestSign and hostId. The payment itself is the screen's: a test plays it
 * and gives the activity its result.
 */
package com.cyvirel.smartpos.coreservice;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.cyvirel.smartpos.aidl.IGeneralRequestCallBack;
import com.cyvirel.smartpos.aidl.IPosService;

public class ApplicationService extends Service {

    public static final ComponentName PAYMENT_SCREEN = new ComponentName("com.cyvirel.smartpos.service",
            "com.cyvirel.smartpos.service.PaymentActivity");

    private final IPosService.Stub binder = new IPosService.Stub() {
        @Override
        public PendingIntent startTransaction(int opCode, String hostRequest, String hostRequestSign,
                                              int hostId, IGeneralRequestCallBack callback) {
            Intent intent = new Intent();
            intent.setComponent(PAYMENT_SCREEN);
            intent.putExtra("opCode", opCode);
            intent.putExtra("hostRequest", hostRequest);
            intent.putExtra("hostRequestSign", hostRequestSign);
            intent.putExtra("hostId", hostId);
            // FLAG_UPDATE_CURRENT: each transaction's PendingIntent carries its own request.
            return PendingIntent.getActivity(ApplicationService.this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
