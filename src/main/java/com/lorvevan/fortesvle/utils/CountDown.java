/*
 * CountDownTimer that stores the latest remaining time on each tick and forwards ticks and the
 * finish to an ICountDown. The listener must be set before the timer fires, through the
 * three-argument constructor or setiCountDown, because onTick and onFinish call it without a null
 * check.
 */
package com.lorvevan.fortesvle.utils;

import android.os.CountDownTimer;

import com.lorvevan.fortesvle.interfaces.ICountDown;

import java.io.Serializable;

public class CountDown extends CountDownTimer implements Serializable {

    /**
     * Remaining milliseconds from the latest tick; 0 until the first tick.
     */
    private long millisLeft;
    ICountDown iCountDown;

    public CountDown(long millis, long countDownInterval){
        super(millis, countDownInterval);

    }

    @SuppressWarnings("UnusedDeclaration")
    public CountDown(long millis, long countDownInterval, ICountDown iCountDown){
        super(millis, countDownInterval);
        this.iCountDown=iCountDown;
    }

    @Override
    public void onFinish() {
        iCountDown.onTimeFinished();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        setMillisLeft(millisUntilFinished);
        iCountDown.onTimerTick(millisUntilFinished);
    }

    public ICountDown getiCountDown() {
        return iCountDown;
    }

    public void setiCountDown(ICountDown iCountDown) {
        this.iCountDown = iCountDown;
    }

    public long getMillisLeft() {
        return millisLeft;
    }

    public void setMillisLeft(long millisLeft) {
        this.millisLeft = millisLeft;
    }
}
