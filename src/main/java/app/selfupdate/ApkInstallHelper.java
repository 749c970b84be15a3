/*
 * Makes an ACTION_INSTALL_PACKAGE intent for an APK file, with the file's URI taken from the
 * context file helper.
 */
package app.selfupdate;

import android.content.Intent;

import java.io.File;

/**
 * Builds the intent that hands a downloaded APK to the package installer.
 */
public final class ApkInstallHelper {
    public final ContextFileHelper fileHelper;

    public ApkInstallHelper(ContextFileHelper fileHelper, PackageSignatureProvider signatureProvider) {
        this.fileHelper = fileHelper;
    }

    public final Intent createInstallIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setDataAndType(this.fileHelper.getUri(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start from a non-activity context, and the read grant lets the
        // installer open the URI the helper returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
