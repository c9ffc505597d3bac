/*
 * Counts down from a number of seconds and shows hh:mm:ss in this view once per second. It does
 * this by reposting itself as a Runnable on the view's message queue. The run flag controls each
 * tick: beginRun sets it, stopRun and reaching zero clear it, and restart rewinds to the stored
 * total. Listeners receive each formatted time and the end event.
 */
package com.pridatec.mclibrary.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TimerTextView extends TextView implements Runnable {
    private int totalTime = 0;

    private int mhour;
    private int msecond;
    private int mmin;
    private boolean run = false;
    OnTimeEndListener listener;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTimeEndListener{
        void onTimeChange(String timeStr);
        void onTimeEnd();
    }

    /**
     * 设置时间
     * @param times 单位(秒)
     */
    public void setTimes(int times){
        // One second is added because each tick counts down before it displays. So setTimes(60)
        // followed by beginRun first shows 00:01:00. Setting the same value again leaves a running
        // countdown unchanged.
        times = times+1;
        if(times!=totalTime) {
            stopRun();
            totalTime = times;
            mhour = times / 60 / 60;
            // For example, 3725 gives hour 1, minutes (3725 - 3600) / 60 = 2 and seconds 5.
            mmin = (times - mhour * 60 * 60) / 60;
            msecond = times % 60;
        }
    }

    public void restart() {
        this.run = false;
        // Pending ticks are removed before the reset, so only one chain of posts runs afterwards.
        removeCallbacks(this);
        mhour = totalTime / 60 / 60;
        mmin = (totalTime - mhour * 60 * 60) / 60;
        msecond = totalTime % 60;
        beginRun();
    }

    public void setListener(OnTimeEndListener listener){
        this.listener = listener;
    }

    private void ComputeTime() {
        msecond--;
        if (msecond < 0) {
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                mmin = 59;
                mhour--;
                if (mhour < 0) {
                    mhour = 0;
                }
            }
        }
        // At 00:00:00 the flag is cleared, and onTimeEnd fires before onTimeChange reports the
        // zero time. The current run still shows zero and posts once more. That next call sees the
        // flag is off and removes the callback.
        if(msecond==0&&mmin==0&&mhour==0){
            run = false;
            if(listener!=null){
                listener.onTimeEnd();
            }
        }
    }

    public boolean isRun(){
        return run;
    }

    public void beginRun(){
        // The guard stops a second chain of posts from starting while one is already running.
        if(!run){
            run = true;
            run();
        }
    }

    public void stopRun(){
        this.run = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if(run){
            ComputeTime();
            String strTime = (mhour < 10 ? "0" + mhour : mhour) + ":" + (mmin < 10 ? "0" + mmin : mmin) + ":" + (msecond < 10 ? "0" + msecond : msecond);
            if(listener!=null){
                listener.onTimeChange(strTime);
            }
            setText(strTime);
            this.postDelayed(this, 1000);
        }else{
            this.removeCallbacks(this);
        }
    }
}
