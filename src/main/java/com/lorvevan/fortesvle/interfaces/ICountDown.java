/*
 * Receives each countdown tick's remaining milliseconds and the finish event.
 */
package com.lorvevan.fortesvle.interfaces;

public interface ICountDown {
	
	void onTimeFinished();
	void onTimerTick(long millisUntilFinished);
}
