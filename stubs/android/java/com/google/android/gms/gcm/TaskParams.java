/*
 * Stand-in for com.google.android.gms.gcm.TaskParams (Google Play services GCM network manager).
 * The real library is not served here and, on a device, needs the Google Play services app.
 * Only what the app calls: the parameters handed to GcmTaskService.onRunTask, with the task's tag.
 */
package com.google.android.gms.gcm;

public class TaskParams {

    private final String tag;

    public TaskParams(String tag) {
        this.tag = tag;
    }

    /** The tag the task was scheduled with. */
    public String getTag() {
        return tag;
    }
}
