/*
 * Builds the preference keys for APK-scan state under an apk_scan/ child of the shared root: a
 * logging switch, plus an install_pending_state/ subtree that APKScanPostUpgradeLogger reads and
 * then clears.
 */
package app.selfupdate;

import com.google.common.base.ExtraObjectsMethodsForWeb;

public final class ApkScanPrefs {
   public static final PrefKey apkScanLoggingKey;
   public static final PrefKey apkScanRootKey;
   public static final PrefKey pendingVersionCodeKey;
   private static final PrefKey installPendingRootKey;
   public static final PrefKey pendingVersionNameKey;
   public static final PrefKey previousVersionCodeKey;
   public static final PrefKey previousVersionNameKey;
   public static final PrefKey updateSessionIdKey;

   static {
      // Parents are assigned before their children because static initializers run in textual
      // order; a child call on a still-null parent field would throw.
      apkScanRootKey = (PrefKey) PrefsHolder.rootKey.child("apk_scan/");
      installPendingRootKey = (PrefKey) apkScanRootKey.child("install_pending_state/");
      pendingVersionCodeKey = (PrefKey) installPendingRootKey.child(ExtraObjectsMethodsForWeb.$const$string(214));
      previousVersionNameKey = (PrefKey) installPendingRootKey.child("previous_app_version_name");
      pendingVersionNameKey = (PrefKey) installPendingRootKey.child(ExtraObjectsMethodsForWeb.$const$string(69));
      previousVersionCodeKey = (PrefKey) installPendingRootKey.child("previous_app_version_code");
      updateSessionIdKey = (PrefKey) installPendingRootKey.child("update_session_id");
      apkScanLoggingKey = (PrefKey) apkScanRootKey.child("apkscan_logging");
   }
}
