package com.facebook.selfupdate2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.selfupdate.ContextFileHelper;

import java.io.File;

/**
 * Started by the "update found" notification of the APK scan: hands the found APK to the
 * package installer.
 */
public class SelfApkUpdateService extends Service {
    public static final String ACTION_SELF_INSTALL = "SELF_INSTALL_ACTION";
    public static final String EXTRA_FILE_PATH = "EXTRA_FILE_PATH";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_SELF_INSTALL.equals(intent.getAction())) {
            String path = intent.getStringExtra(EXTRA_FILE_PATH);
            if (path != null && new File(path).isFile()) {
                Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE)
                        .setDataAndType(new ContextFileHelper(this).getUri(new File(path)), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
