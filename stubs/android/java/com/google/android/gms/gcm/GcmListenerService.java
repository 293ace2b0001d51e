/*
 * Stand-in for com.google.android.gms.gcm.GcmListenerService (Google Play services GCM client).
 * The real library is not served here and, on a device, needs the Google Play services app to
 * receive pushes. Written from the app's callers only: the app's listener overrides
 * onMessageReceived(String, Bundle).
 *
 * Delivering a message (host or tests):
 *  - GcmListenerService.deliver(context, MyGcmListenerService.class, from, data) creates the
 *    service with plain Java, attaches the context's application context as its base, runs
 *    onCreate, onMessageReceived(from, data), onDestroy, all on the calling thread; or
 *  - context.startService(new Intent(context, MyGcmListenerService.class).putExtras(data)
 *    .putExtra(GcmListenerService.EXTRA_FROM, from)) on a real device: onStartCommand hands the
 *    extras (without EXTRA_FROM) to onMessageReceived and stops the service.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    /** Intent extra that carries the sender id when a message is started as an Intent. */
    public static final String EXTRA_FROM = "from";

    public GcmListenerService() {
    }

    /**
     * Called for every downstream message.
     *
     * @param from sender id
     * @param data the message's key/value pairs
     */
    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                Bundle extras = intent.getExtras();
                Bundle data = extras == null ? new Bundle() : new Bundle(extras);
                String from = data.getString(EXTRA_FROM);
                data.remove(EXTRA_FROM);
                onMessageReceived(from, data);
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Delivers one message to a new instance of the given listener service, synchronously on the
     * calling thread.
     *
     * @param context       any context; its application context becomes the service's base
     * @param serviceClass  the listener class (must have a public no-argument constructor)
     * @param from          sender id handed to onMessageReceived
     * @param data          message data handed to onMessageReceived (an empty bundle if null)
     */
    public static void deliver(Context context, Class<? extends GcmListenerService> serviceClass,
                               String from, Bundle data) {
        GcmListenerService service = newService(context, serviceClass);
        service.onCreate();
        try {
            service.onMessageReceived(from, data == null ? new Bundle() : data);
        } finally {
            service.onDestroy();
        }
    }

    private static GcmListenerService newService(Context context,
                                                 Class<? extends GcmListenerService> serviceClass) {
        GcmListenerService service;
        try {
            service = serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + serviceClass.getName(), e);
        }
        Context base = context.getApplicationContext();
        service.attachBaseContext(base != null ? base : context);
        return service;
    }
}
