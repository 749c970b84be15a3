/*
 * Handles one start command. When the command carries the self-install action and a path to an
 * existing file, it first records the pending install in preferences, then opens the system
 * package installer on a content uri for that file. Every start, matching or not, ends with
 * stopSelf for that start id, so the service does not stay running between commands.
 */
package com.facebook.selfupdate2;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import app.selfupdate.ApkScanPrefs;
import app.selfupdate.AppVersionProvider;
import app.selfupdate.AppVersionProviderModule;
import app.selfupdate.ContextFileHelper;
import app.selfupdate.PrefsEditor;
import app.selfupdate.PrefsModule;
import app.selfupdate.SelfApkUpdateManager;
import app.selfupdate.ServiceLocator;

import java.io.File;

/**
 * Started by the "update found" notification of the APK scan: hands the found APK to the
 * package installer, and keeps the pending install (the APK's version, the installed one and the
 * scan's session) for the post-upgrade logger of the next start.
 */
public class SelfApkUpdateService extends Service {
    public static final String ACTION_SELF_INSTALL = "SELF_INSTALL_ACTION";
    public static final String EXTRA_FILE_PATH = "EXTRA_FILE_PATH";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_SELF_INSTALL.equals(intent.getAction())) {
            String path = intent.getStringExtra(EXTRA_FILE_PATH);
            // A missing extra or a path that is not a regular file skips both the record and the
            // installer.
            if (path != null && new File(path).isFile()) {
                savePendingInstall(path);
                // The activity is started from a service, so it needs a new task; the read grant
                // lets the installer open the uri.
                Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE)
                        .setDataAndType(new ContextFileHelper(this).getUri(new File(path)), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
            }
        }
        // With START_NOT_STICKY, the system does not restart the service to repeat an install if
        // the process dies.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void savePendingInstall(String path) {
        // Reads the version from the archive itself. If the package manager cannot parse the
        // archive it returns null and nothing is saved, though the installer is still opened.
        PackageInfo apk = getPackageManager().getPackageArchiveInfo(path, 0);
        if (apk == null) {
            return;
        }
        ServiceLocator injector = ServiceLocator.get(this);
        AppVersionProvider installed = AppVersionProviderModule.get(injector);
        SelfApkUpdateManager scan = (SelfApkUpdateManager) injector.getInstance(SelfApkUpdateManager.class, null);
        PrefsEditor editor = PrefsModule.get(injector).edit();
        editor.putInt(ApkScanPrefs.pendingVersionCodeKey, apk.versionCode);
        editor.putString(ApkScanPrefs.pendingVersionNameKey, apk.versionName);
        editor.putInt(ApkScanPrefs.previousVersionCodeKey, installed.getVersionCode());
        editor.putString(ApkScanPrefs.previousVersionNameKey, installed.getVersionName());
        editor.putString(ApkScanPrefs.updateSessionIdKey, scan.updateSessionId);
        editor.commit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
