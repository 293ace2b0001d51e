/*
 * Receives an event object tagged with a callback id and a function id.
 */
package com.lorvevan.fortesvle.interfaces;

import java.io.Serializable;

public interface ICallBack extends Serializable {
	
	public void notify(Object object, String callBackID, int functionID);
}
