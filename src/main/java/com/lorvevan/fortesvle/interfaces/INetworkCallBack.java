/*
 * Receives a request's outcome as a response, an error, or a no-data result, each tagged with its
 * caller.
 */
package com.lorvevan.fortesvle.interfaces;

import java.io.Serializable;

public interface INetworkCallBack extends Serializable {
	
	public void onResponse(Object object, String callFrom);
	public void onError(Object object, String callFrom);
	public void noDataAvailable(Object object, String callFrom);
}
