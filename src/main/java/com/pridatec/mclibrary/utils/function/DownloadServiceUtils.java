/*
 * Tracks downloads as entries in a static list, each shown as an ongoing custom notification whose
 * button sends a broadcast carrying the entry id. addToNotification creates an entry, or restarts
 * a known one. A new download starts only when no entry is DOWNLOADING; otherwise the entry waits
 * as QUEUING. updateView moves an entry through its states when its button is handled. The
 * DownloadUtil callbacks update the notification, broadcast progress, and on success or failure
 * start the first queued entry. notificationManager is assigned only when this instance builds a
 * notification, and updateView and the callbacks rely on it.
 */
package com.pridatec.mclibrary.utils.function;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.bean.DownLoadBean;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.okHttp.DownloadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadServiceUtils implements DownloadUtil.OnDownloadListener {
    /**
     * Action of the broadcast fired by each notification button; the entry id travels as the int
     * extra "item".
     */
    private String BROADCAST_ACTION_CLICK = "com.pridatec.download.update";
    private NotificationManager notificationManager;
    private Context context;
    /**
     * Static and created by the first constructor, so entries tracked by earlier instances are
     * kept.
     */
    static List<DownLoadBean> list;

    public DownloadServiceUtils(Context context) {
        this.context = context;
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * The id must parse as an int, because it is the notification id and the request code; a
     * non-numeric id makes Integer.parseInt throw. A new id gets a notification and an entry
     * appended to the list, followed by a toast.
     */
    public void addToNotification(String id, String title, String url) {
        if (!hasItem(id)) {
            DownLoadBean bean = notificationProgressShow(context, Integer.parseInt(id), title, url);
            list.add(bean);
            Toast.makeText(context, "已添加至下载列表", Toast.LENGTH_SHORT).show();
        } else {
            // For an existing id, only the matching entry is started while none is DOWNLOADING,
            // otherwise it is queued.
            for (DownLoadBean bean : list) {
                // An entry already DOWNLOADING is not matched, so re-adding an active id changes
                // nothing.
                if (bean.getId().equals(id) && bean.getStatus() != DownLoadBean.Status.DOWNLOADING) {
                    if (isDownloadding()) {
                        bean.setStatus(DownLoadBean.Status.QUEUING);
                    } else {
                        bean.setStatus(DownLoadBean.Status.DOWNLOADING);
                        download(bean);
                    }
                    break;
                }
            }
        }
    }

    private DownLoadBean notificationProgressShow(Context context, int notificationId, String title, String url) {
        NotificationCompat.Builder builderProgress = new NotificationCompat.Builder(context);
        builderProgress.setOngoing(true);
        builderProgress.setSmallIcon(R.mipmap.bg99);
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_down);
        mRemoteViews.setProgressBar(R.id.pb, 100, 0, false);
        // The entry is not in the list yet, so isDownloadding here reflects only the other
        // entries; the same check decides the queued or downloading labels and the status below.
        mRemoteViews.setTextViewText(R.id.tv_message, isDownloadding() ? "排队中" : "下载中");
        mRemoteViews.setTextViewText(R.id.tv_name, title);
        mRemoteViews.setTextViewText(R.id.bt, isDownloadding() ? "取消" : "暂停");
        mRemoteViews.setImageViewResource(R.id.iv, R.mipmap.bg99);
        Intent intent = new Intent(BROADCAST_ACTION_CLICK);
        intent.putExtra("item", notificationId);
        // Each entry's id is its own request code, so every notification button keeps its own intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, 0);
        mRemoteViews.setOnClickPendingIntent(R.id.bt, pendingIntent);
        builderProgress.setContent(mRemoteViews);
        builderProgress.setTicker("开始下载...");
        Notification notification = builderProgress.build();
        // These flags keep the user from clearing the notification; it is removed only by the
        // cancel calls in updateView.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);

        DownLoadBean bean = new DownLoadBean();
        // Stored as the decimal form of the int, so an id given as "07" is stored as "7" and
        // hasItem("07") will not find it.
        bean.setId("" + notificationId);
        bean.setNotification(notification);
        bean.setRemoteView(mRemoteViews);
        bean.setTitle(title);
        bean.setUrl(url);

        // Only one entry downloads at a time; later ones wait as QUEUING until a success or a
        // failure starts the next.
        if (isDownloadding()) {
            bean.setStatus(DownLoadBean.Status.QUEUING);
        } else {
            bean.setStatus(DownLoadBean.Status.DOWNLOADING);
            download(bean);
        }
        return bean;

    }

    /**
     * Handles a button press by status. DOWNLOADING becomes PAUSE and DownloadUtil is paused.
     * SUCCESS and QUEUING entries lose their notification and leave the list. PAUSE and FAIL
     * entries are downloaded again and marked DOWNLOADING. An unknown id does nothing.
     */
    public void updateView(int notificationId) {


        DownLoadBean bean = getItem(notificationId);
        if (bean != null) {
            switch (bean.getStatus()) {
                case DOWNLOADING:
                    bean.getRemoteView().setTextViewText(R.id.bt, "下载");
                    bean.getRemoteView().setTextViewText(R.id.tv_message, "暂停中...");
                    bean.setStatus(DownLoadBean.Status.PAUSE);
                    DownloadUtil.get().pause();
                    notificationManager.notify(Integer.parseInt(bean.getId()), bean.getNotification());

                    break;
                case SUCCESS:

                    notificationManager.cancel(Integer.parseInt(bean.getId()));
                    list.remove(bean);
                    break;
                case QUEUING:

                    notificationManager.cancel(Integer.parseInt(bean.getId()));
                    list.remove(bean);
                    break;
                case PAUSE:
                case FAIL:
                    bean.getRemoteView().setTextViewText(R.id.bt, "暂停");
                    bean.getRemoteView().setTextViewText(R.id.tv_message, "下载中...");
                    download(bean);
                    bean.setStatus(DownLoadBean.Status.DOWNLOADING);
                    notificationManager.notify(Integer.parseInt(bean.getId()), bean.getNotification());
                    break;

            }
        }
    }

    /**
     * Linear search comparing against the decimal string of the int; returns null when no entry
     * matches.
     */
    public DownLoadBean getItem(int id) {
        for (DownLoadBean bean : list) {
            if (bean.getId().equals(id + "")) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Static, so it can be called without an instance. It returns the status name, or "UNFOUND"
     * when no list exists yet or the id is not tracked.
     */
    public static String getStatus(String id) {
        if (list!=null){
            for (DownLoadBean bean : list) {
                if (bean.getId().equals(id)) {
                    if (bean.getStatus() == DownLoadBean.Status.PAUSE) {
                        return "PAUSE";
                    } else if (bean.getStatus() == DownLoadBean.Status.DOWNLOADING) {
                        return "DOWNLOADING";
                    } else if (bean.getStatus() == DownLoadBean.Status.FAIL) {
                        return "FAIL";
                    } else if (bean.getStatus() == DownLoadBean.Status.QUEUING) {
                        return "QUEUING";
                    } else if (bean.getStatus() == DownLoadBean.Status.SUCCESS) {
                        return "SUCCESS";
                    }
                }
            }
            return "UNFOUND";
        }else {
            return "UNFOUND";
        }

    }

    public Boolean hasItem(String id) {
        for (DownLoadBean bean : list) {
            if (bean.getId().equals(id)) {
                return true;
            }
        }
        return false;

    }

    /**
     * True when any entry is DOWNLOADING; this one check drives every queue-or-start decision.
     */
    public Boolean isDownloadding() {
        for (DownLoadBean bean : list) {
            if (bean.getStatus().equals(DownLoadBean.Status.DOWNLOADING)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Downloads into a per-package music folder, with the entry id as the tag that comes back in
     * the callbacks. An IOException is only printed, and the status the caller set is left as it
     * is.
     */
    public void download(DownLoadBean bean) {
        try {
            DownloadUtil.get().download(bean.getUrl(), "/" + context.getPackageName() + "/music/", bean.getId(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDownloadSuccess(String tag, String url) {
        // The tag must still match a tracked entry; if updateView has already removed it, getItem
        // returns null.
        DownLoadBean bean = getItem(Integer.parseInt(tag));
        bean.setStatus(DownLoadBean.Status.SUCCESS);
        bean.getRemoteView().setTextViewText(R.id.bt, "完成");
        bean.getRemoteView().setTextViewText(R.id.tv_progress, "100%");
        bean.getRemoteView().setProgressBar(R.id.pb, 100, 100, false);
        bean.getRemoteView().setTextViewText(R.id.tv_message, "下载完成");
        notificationManager.notify(Integer.parseInt(tag), bean.getNotification());
        //发送广播
        sendProgressBroacd(tag, 100);
        startNextQueued();
    }

    /** After a success or a failure, the first QUEUING entry in list order is started. */
    private void startNextQueued() {
        for (DownLoadBean item : list) {
            if (item.getStatus().equals(DownLoadBean.Status.QUEUING)) {
                download(item);
                item.getRemoteView().setTextViewText(R.id.bt, "暂停");
                item.getRemoteView().setTextViewText(R.id.tv_message, "下载中...");
                item.setStatus(DownLoadBean.Status.DOWNLOADING);
                break;
            }
        }
    }

    @Override
    public void onDownloading(String tag, int progress) {
        DownLoadBean bean = getItem(Integer.parseInt(tag));
        // Updates only when the percentage changed and the stored time is earlier than
        // DateUtils.getTime(); setTime then updates that stored time, which limits how often the
        // notification is rebuilt.
        if (bean.getProgress() != progress && bean.getTime() < DateUtils.getTime()) {
            bean.setTime();
            sendProgressBroacd(tag, progress);
            bean.setProgress(progress);
            bean.getRemoteView().setTextViewText(R.id.tv_progress, progress + "%");
            bean.getRemoteView().setProgressBar(R.id.pb, 100, progress, false);
            notificationManager.notify(Integer.parseInt(tag), bean.getNotification());

        }

    }

    @Override
    public void onDownloadFailed(String tag) {
        DownLoadBean bean = getItem(Integer.parseInt(tag));
        bean.setStatus(DownLoadBean.Status.FAIL);
        bean.getRemoteView().setTextViewText(R.id.bt, "重试");
        bean.getRemoteView().setTextViewText(R.id.tv_message, "下载失败");
        notificationManager.notify(Integer.parseInt(tag), bean.getNotification());
        sendProgressBroacd(tag, -1);
        startNextQueued();

    }

    /**
     * Broadcasts the entry tag with progress: 0 to 100 while downloading or done, and -1 after a
     * failure.
     */
    public void sendProgressBroacd(String tag, int progress) {

        Intent intent = new Intent("com.pridatec.audition.down.change");
        // 添加数据
        intent.putExtra("tag", tag);
        intent.putExtra("progress", progress);

        context.sendBroadcast(intent);
    }
}
