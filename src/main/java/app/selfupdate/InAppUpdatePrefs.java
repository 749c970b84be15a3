/*
 * Defines in_app_update/ preference keys, whose install_pending_state/ subtree holds the previous
 * version code and name plus the update and install referrers that InAppUpdatePostUpgradeLogger
 * reports and removes.
 */
package app.selfupdate;

public final class InAppUpdatePrefs {
   public static final PrefKey inAppUpdateRootKey;
   public static final PrefKey installReferrerKey;
   private static final PrefKey installPendingRootKey;
   public static final PrefKey previousVersionCodeKey;
   public static final PrefKey previousVersionNameKey;
   public static final PrefKey updateReferrerKey;

   static {
      inAppUpdateRootKey = (PrefKey) PrefsHolder.rootKey.child("in_app_update/");
      inAppUpdateRootKey.child("flow_timeout_ts");
      inAppUpdateRootKey.child("download_prompt_count");
      inAppUpdateRootKey.child("download_prompt_ts");
      inAppUpdateRootKey.child("disable_prompts_until_ts");
      inAppUpdateRootKey.child("additional_download_prompt");
      // Leaf names repeat those in ApkScanPrefs, but the in_app_update/ parent keeps these keys
      // distinct from the apk_scan/ ones.
      installPendingRootKey = (PrefKey) inAppUpdateRootKey.child("install_pending_state/");
      previousVersionCodeKey = (PrefKey) installPendingRootKey.child("previous_app_version_code");
      previousVersionNameKey = (PrefKey) installPendingRootKey.child("previous_app_version_name");
      updateReferrerKey = (PrefKey) installPendingRootKey.child("update_referrer");
      installReferrerKey = (PrefKey) installPendingRootKey.child("install_referrer");
   }
}
