package com.pridatec.mclibrary.bean;

import android.app.Notification;
import android.widget.RemoteViews;

import com.pridatec.mclibrary.utils.currency.DateUtils;

/**
 * One entry of the download queue shown as a notification.
 */
public class DownLoadBean {
    public enum Status {DOWNLOADING, SUCCESS, QUEUING, PAUSE, FAIL}

    /** Least time between two progress updates of one entry, in milliseconds. */
    private static final long UPDATE_INTERVAL = 500;

    private String id;
    private String title;
    private String url;
    private Status status;
    private int progress;
    /**
     * An absolute time in milliseconds on the DateUtils.getTime clock, not a duration.
     */
    private long time;
    private Notification notification;
    private RemoteViews remoteView;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** The time before which no further progress update is shown. */
    public long getTime() {
        return time;
    }

    /** Holds back the next progress update for UPDATE_INTERVAL from now. */
    public void setTime() {
        // Set at 10 000 ms, the next update is allowed from 10 500 ms.
        this.time = DateUtils.getTime() + UPDATE_INTERVAL;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public RemoteViews getRemoteView() {
        return remoteView;
    }

    public void setRemoteView(RemoteViews remoteView) {
        this.remoteView = remoteView;
    }
}
