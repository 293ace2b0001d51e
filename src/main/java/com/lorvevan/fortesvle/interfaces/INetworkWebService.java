/*
 * Receives a web call's response with a timestamp, its errors, and its start and end.
 */
package com.lorvevan.fortesvle.interfaces;

import java.io.Serializable;

public interface INetworkWebService extends Serializable {
	
	abstract void onResponse(Object response, String timeStamp);
	abstract void onError(Object response);
	abstract void onCallStart();
	abstract void onCallEnd();
}
