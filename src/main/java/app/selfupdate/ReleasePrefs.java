/*
 * Declares the release-flow preference key tree under a root child whose segment comes from a
 * constant string. Timestamps and counters for fetches, prompts, notifications and unknown-sources
 * checks sit directly under the root. An install_pending_state/ subtree carries per-install data
 * such as release info, referrers, session id and previous version. An override subtree holds the
 * package-name and version-code overrides that SelfApkUpdateManager and APKScanPostUpgradeLogger
 * read, and the scan manager also uses lastApkScanKey.
 */
package app.selfupdate;

import com.google.common.base.ExtraObjectsMethodsForWeb;

public final class ReleasePrefs {
   public static final PrefKey additionalDownloadPromptKey;
   public static final PrefKey backgroundModeKey;
   public static final PrefKey disablePromptsUntilTsKey;
   public static final PrefKey diffAlgorithmKey;
   public static final PrefKey downloadPromptCountKey;
   public static final PrefKey downloadPromptTsKey;
   public static final PrefKey releaseRootKey;
   public static final PrefKey flowTimeoutTsKey;
   public static final PrefKey installNotificationCountKey;
   public static final PrefKey installNotificationTsKey;
   public static final PrefKey installPromptCountKey;
   public static final PrefKey installPromptTsKey;
   public static final PrefKey installReferrerKey;
   public static final PrefKey lastApkScanKey;
   public static final PrefKey lastFetchedTsKey;
   public static final PrefKey mobileDataOnlyKey;
   public static final PrefKey mobileDataUpgradeCountKey;
   private static final PrefKey overrideRootKey;
   public static final PrefKey packageNameOverrideKey;
   public static final PrefKey pendingReleaseInfoKey;
   private static final PrefKey installPendingRootKey;
   public static final PrefKey previousVersionCodeKey;
   public static final PrefKey previousVersionNameKey;
   public static final PrefKey releaseInfoKey;
   public static final PrefKey unknownSourcesCheckedKey;
   public static final PrefKey unknownSourcesTsKey;
   public static final PrefKey updateReferrerKey;
   public static final PrefKey updateSessionIdKey;
   public static final PrefKey versionCodeOverrideKey;

   static {
      // Every later key derives from releaseRootKey, so it must be assigned first; static
      // initializers run in textual order, and a child call on a still-null field would throw.
      releaseRootKey = (PrefKey) PrefsHolder.rootKey.child(ExtraObjectsMethodsForWeb.$const$string(920));
      lastFetchedTsKey = (PrefKey) releaseRootKey.child("last_fetched_ts");
      releaseInfoKey = (PrefKey) releaseRootKey.child("release_info");
      flowTimeoutTsKey = (PrefKey) releaseRootKey.child("flow_timeout_ts");
      downloadPromptCountKey = (PrefKey) releaseRootKey.child("download_prompt_count");
      downloadPromptTsKey = (PrefKey) releaseRootKey.child("download_prompt_ts");
      installPromptCountKey = (PrefKey) releaseRootKey.child("install_prompt_count");
      installPromptTsKey = (PrefKey) releaseRootKey.child("install_prompt_ts");
      installNotificationCountKey = (PrefKey) releaseRootKey.child("install_notification_count");
      installNotificationTsKey = (PrefKey) releaseRootKey.child("install_notification_ts");
      // Keys under this node share the install_pending_state/ prefix, the same leaf names
      // ApkScanPrefs and InAppUpdatePrefs use under their own parents.
      installPendingRootKey = (PrefKey) releaseRootKey.child("install_pending_state/");
      pendingReleaseInfoKey = (PrefKey) installPendingRootKey.child("release_info");
      diffAlgorithmKey = (PrefKey) installPendingRootKey.child("diff_algorithm");
      installReferrerKey = (PrefKey) installPendingRootKey.child("install_referrer");
      previousVersionCodeKey = (PrefKey) installPendingRootKey.child("previous_app_version_code");
      previousVersionNameKey = (PrefKey) installPendingRootKey.child("previous_app_version_name");
      updateReferrerKey = (PrefKey) installPendingRootKey.child("update_referrer");
      updateSessionIdKey = (PrefKey) installPendingRootKey.child("update_session_id");
      backgroundModeKey = (PrefKey) installPendingRootKey.child("background_mode");
      mobileDataOnlyKey = (PrefKey) installPendingRootKey.child("is_mobile_data_only");
      // The override segment also comes from a constant string, and both override keys below hang
      // from it.
      overrideRootKey = (PrefKey) releaseRootKey.child(ExtraObjectsMethodsForWeb.$const$string(854));
      packageNameOverrideKey = (PrefKey) overrideRootKey.child("package_name_override");
      // Stored as a string; its readers parse it as an int and treat an empty or unparsable value
      // as absent, so "205" counts but "abc" does not.
      versionCodeOverrideKey = (PrefKey) overrideRootKey.child("version_code_override");
      overrideRootKey.child("version_name_override");
      unknownSourcesCheckedKey = (PrefKey) releaseRootKey.child("unknown_sources_installation_checked");
      unknownSourcesTsKey = (PrefKey) releaseRootKey.child("unknown_sources_installation_ts");
      additionalDownloadPromptKey = (PrefKey) releaseRootKey.child("additional_download_prompt");
      disablePromptsUntilTsKey = (PrefKey) releaseRootKey.child("disable_prompts_until_ts");
      // Holds the clock time of the last completed APK scan; scanForUpdates compares it against
      // the configured interval and rewrites it after a scan.
      lastApkScanKey = (PrefKey) releaseRootKey.child("last_apk_scan");
      mobileDataUpgradeCountKey = (PrefKey) releaseRootKey.child("mobile_data_upgrade_count");
   }
}
