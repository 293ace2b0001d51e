/*
 * Stand-in for com.google.android.gms.gcm.GcmNetworkManager (Google Play services GCM network
 * manager). The real library is not served here and, on a device, needs the Google Play services
 * app to run scheduled work. Only what the app calls (getInstance, schedule, cancelTask) plus the
 * result constants its service refers to, and getScheduledTasks() so the host and tests can see
 * what is scheduled.
 *
 * Behaviour: schedule(task) runs task's GcmTaskService on the main looper
 * (Handler(Looper.getMainLooper())) every task.getPeriod() seconds, the first run one period after
 * scheduling, until cancelTask is called with the same tag and service. Each run creates a new
 * service instance with plain Java (public no-argument constructor), attaches the application
 * context as its base, and calls onCreate, onRunTask(new TaskParams(tag)), onDestroy. Scheduling a
 * task whose tag and service match a scheduled one replaces it. One manager exists per
 * application context; a new application context (e.g. a new test) gets a fresh manager and the
 * old one's tasks are cancelled.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    private static GcmNetworkManager instance;

    private final Context appContext;
    private final Handler handler;
    private final List<Scheduled> scheduled = new ArrayList<>();

    private GcmNetworkManager(Context appContext) {
        this.appContext = appContext;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static GcmNetworkManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        synchronized (GcmNetworkManager.class) {
            if (instance == null || instance.appContext != app) {
                if (instance != null) {
                    instance.cancelEverything();
                }
                instance = new GcmNetworkManager(app);
            }
            return instance;
        }
    }

    /** Schedules the task, replacing a scheduled one with the same tag and service. */
    public void schedule(PeriodicTask task) {
        Scheduled entry = new Scheduled(task);
        synchronized (scheduled) {
            removeMatching(task.getTag(), task.getService());
            scheduled.add(entry);
        }
        handler.postDelayed(entry, entry.periodMillis);
    }

    /** Stops the task with this tag that runs the given service; does nothing if none matches. */
    public void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        synchronized (scheduled) {
            removeMatching(tag, service);
        }
    }

    /** The tasks scheduled and not cancelled, in scheduling order (a copy). */
    public List<PeriodicTask> getScheduledTasks() {
        List<PeriodicTask> tasks = new ArrayList<>();
        synchronized (scheduled) {
            for (Scheduled entry : scheduled) {
                tasks.add(entry.task);
            }
        }
        return Collections.unmodifiableList(tasks);
    }

    private void removeMatching(String tag, Class<? extends GcmTaskService> service) {
        for (Iterator<Scheduled> it = scheduled.iterator(); it.hasNext(); ) {
            Scheduled entry = it.next();
            if (equal(entry.task.getTag(), tag) && entry.task.getService() == service) {
                it.remove();
                handler.removeCallbacks(entry);
            }
        }
    }

    private void cancelEverything() {
        synchronized (scheduled) {
            for (Scheduled entry : scheduled) {
                handler.removeCallbacks(entry);
            }
            scheduled.clear();
        }
    }

    private boolean isScheduled(Scheduled entry) {
        synchronized (scheduled) {
            return scheduled.contains(entry);
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private final class Scheduled implements Runnable {
        final PeriodicTask task;
        final long periodMillis;

        Scheduled(PeriodicTask task) {
            this.task = task;
            this.periodMillis = task.getPeriod() * 1000L;
        }

        @Override
        public void run() {
            if (!isScheduled(this)) {
                return;
            }
            try {
                GcmTaskService service = newService(task.getService());
                service.onCreate();
                try {
                    service.onRunTask(new TaskParams(task.getTag()));
                } finally {
                    service.onDestroy();
                }
            } finally {
                // A periodic task keeps running whatever the result, until it is cancelled.
                if (isScheduled(this)) {
                    handler.postDelayed(this, periodMillis);
                }
            }
        }
    }

    private GcmTaskService newService(Class<? extends GcmTaskService> serviceClass) {
        GcmTaskService service;
        try {
            service = serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + serviceClass.getName(), e);
        }
        service.attachForRun(appContext);
        return service;
    }
}
