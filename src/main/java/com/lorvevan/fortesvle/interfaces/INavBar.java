/*
 * Receives navigation bar events tagged with a callback id and a function id.
 */
package com.lorvevan.fortesvle.interfaces;

import java.io.Serializable;

public interface INavBar extends Serializable {
	
	public void notifyNavBar(Object object, String callBackID, int functionID);
}
