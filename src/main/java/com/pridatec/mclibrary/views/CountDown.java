/*
 * Wraps CountDownTimer so callers give the duration and step in whole seconds, and get each tick's
 * remaining time as whole seconds; the finish event is passed on to the callback.
 */
package com.pridatec.mclibrary.views;

import android.os.CountDownTimer;


public class CountDown extends CountDownTimer{


    CountDownCallback callback;
    //millisInFuture 倒计时的时间(秒),dates--步数(秒)
    public CountDown(long millisInFuture, long dates, CountDownCallback countDownCallback) {
        // Both arguments are converted from seconds to milliseconds. For example, (60, 1) runs for
        // 60 s and ticks every second.
        super(millisInFuture*1000, 1000*dates);
        this.callback = countDownCallback;
    }


    @Override
    public void onTick(long millisuntilfinished) {
        // Integer division truncates, so 59,400 ms left is reported as 59.
        callback.ongoingCallback((millisuntilfinished/1000));
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    public interface CountDownCallback{
       void ongoingCallback(long last);

       void onFinish();
    }
}
