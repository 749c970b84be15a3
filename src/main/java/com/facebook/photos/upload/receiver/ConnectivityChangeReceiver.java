/*
 * Broadcast receiver that acts on a single action. When the intent carries
 * UploadAlarmScheduler.ACTION_RETRY, it fetches the UploadManager through the context's service
 * locator and asks it to retry failed uploads. Every other intent, connectivity changes included,
 * is ignored.
 */
package com.facebook.photos.upload.receiver;

import X.UploadAlarmScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.selfupdate.ServiceLocator;

import com.facebook.photos.upload.manager.UploadManager;

/**
 * Wakes the upload manager when the retry alarm goes off: the alarm retries the failed uploads. The
 * network coming back is told by the EventSubscriber, which watches every connectivity change, so a
 * connectivity change this receiver gets while uploads wait for a retry is left to it.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (UploadAlarmScheduler.ACTION_RETRY.equals(intent.getAction())) {
            // "retry_alarm" is passed along as the reason for the retry.
            UploadManager.retryFailedUploads(UploadManager.getInstance(ServiceLocator.get(context)), "retry_alarm");
        }
    }
}
