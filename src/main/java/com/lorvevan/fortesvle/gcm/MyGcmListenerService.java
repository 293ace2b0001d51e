package com.lorvevan.fortesvle.gcm;

import android.os.Bundle;

import com.lorvevan.fortesvle.managers.GCMManager;
import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "GcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
    	
    	// Only the "message" key is read; it is passed on as null when absent.
    	String message = data.getString("message");
    	
    	GCMManager.getInstance(this).didReceivedPushNotification(message);
    }
}
