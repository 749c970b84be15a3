package com.facebook.photos.upload.receiver;

import X.AbrState;
import X.ConnectivityReceiverManager;
import X.EventSubscriber;
import X.UploadAlarmScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.selfupdate.ServiceLocator;

import com.facebook.common.network.FbNetworkManager;
import com.facebook.photos.upload.manager.UploadManager;

/**
 * Wakes the upload manager: on a connectivity change while uploads wait for a retry, and when the
 * retry alarm goes off. When the network is connected the tasks subscribed to the network event run
 * (they retry the failed uploads and resume those held for Wi-Fi); the alarm retries the failed
 * uploads.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceLocator injector = ServiceLocator.get(context);
        if (UploadAlarmScheduler.ACTION_RETRY.equals(intent.getAction())) {
            UploadManager.retryFailedUploads(UploadManager.getInstance(injector), "retry_alarm");
            return;
        }
        ConnectivityReceiverManager manager = (ConnectivityReceiverManager) ServiceLocator.lookup(-1, 8205, injector);
        if (manager.state == 1 && FbNetworkManager.getInstance(injector).isConnected()) {
            EventSubscriber.getInstance(injector).dispatch(AbrState.TYPE_DEFAULT);
        }
    }
}
