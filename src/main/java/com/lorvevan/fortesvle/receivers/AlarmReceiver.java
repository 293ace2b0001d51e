/*
 * On each broadcast it receives, sends an in-app local broadcast with the map-update action so
 * that any receiver registered for that action is notified, then shows a short "Received" toast.
 */
package com.lorvevan.fortesvle.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvevan.fortesvle.constants.AppConstants;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent i = new Intent(AppConstants.BRODCAST_ID_MAP_UPDATE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        Toast.makeText(context, "Received", Toast.LENGTH_SHORT).show();
    }
}
