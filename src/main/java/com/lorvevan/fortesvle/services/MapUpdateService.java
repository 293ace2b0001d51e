/*
 * Each time the scheduled task runs, sends an Intent with the AppConstants.BRODCAST_ID_MAP_UPDATE
 * action to receivers registered with LocalBroadcastManager in this app, then returns 0,
 * GcmNetworkManager's success result.
 */
package com.lorvevan.fortesvle.services;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvevan.fortesvle.constants.AppConstants;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

public class MapUpdateService extends GcmTaskService {
    @Override
    public int onRunTask(TaskParams taskParams) {

        Intent intent=new Intent(AppConstants.BRODCAST_ID_MAP_UPDATE);
        LocalBroadcastManager.getInstance(MapUpdateService.this).sendBroadcast(intent);

        return 0;
    }
}
