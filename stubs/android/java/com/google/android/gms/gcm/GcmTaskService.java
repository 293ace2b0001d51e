/*
 * Stand-in for com.google.android.gms.gcm.GcmTaskService (Google Play services GCM network
 * manager). The real library is not served here and, on a device, needs the Google Play services
 * app to run scheduled tasks. Subclasses implement onRunTask; GcmNetworkManager in this stand-in
 * creates the service itself and calls onRunTask on the main looper (see GcmNetworkManager).
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {

    public GcmTaskService() {
    }

    /**
     * Runs one execution of a scheduled task.
     *
     * @return one of GcmNetworkManager.RESULT_SUCCESS, RESULT_RESCHEDULE, RESULT_FAILURE
     */
    public abstract int onRunTask(TaskParams params);

    /** Used by GcmNetworkManager to give a service it created itself its base context. */
    final void attachForRun(Context base) {
        attachBaseContext(base);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
