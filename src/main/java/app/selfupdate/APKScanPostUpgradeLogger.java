/*
 * Reports a finished APK-scan install on init by comparing the stored pending version code with
 * the running target version code. On a match it reads the remaining install_pending_state values
 * from ApkScanPrefs and logs an apk_scan_install_successful event through ApkScanLogger's
 * analytics scope. It then deletes all five pending keys in one commit. getTargetVersionCode lets
 * the version_code_override preference stand in for the installed version.
 */
package app.selfupdate;

import android.text.TextUtils;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;

public final class APKScanPostUpgradeLogger implements Initializable {
   public final ApkScanLogger logger;
   public final String packageName;
   public final FbSharedPreferences prefs;
   private final AppVersionProvider versionProvider;

   public final String getSimpleName() {
      return "APKScanPostUpgradeLogger";
   }

   public APKScanPostUpgradeLogger(Injector injector) {
      this.versionProvider = AppVersionProviderModule.get(injector);
      this.prefs = PrefsModule.get(injector);
      this.logger = new ApkScanLogger(injector);
      this.packageName = ContextHelper.getPackageName(injector);
   }

   /**
    * Returns the override only when its string is non-empty and parses as an int, otherwise the
    * installed code; for example "300" yields 300, while "" or "3.0" fall through to
    * versionProvider.
    */
   private Integer getTargetVersionCode() {
      FbSharedPreferences fbPrefs = this.prefs;
      PrefKey key = ReleasePrefs.versionCodeOverrideKey;
      Integer versionCode = null;
      String value = fbPrefs.BLl(key, null);
      if (!TextUtils.isEmpty(value)) {
         try {
            versionCode = Integer.parseInt(value);
         } catch (NumberFormatException e) {
            // an unparsable override falls back to the installed version
         }
      }
      if (versionCode != null) {
         return versionCode;
      }
      return this.versionProvider.getVersionCode();
   }

   @Override
   public final void init() {
      FbSharedPreferences fbPrefs = this.prefs;
      PrefKey key = ApkScanPrefs.pendingVersionCodeKey;
      // Defaults to 0 when nothing is stored, so with no pending state the branch below runs only
      // if the target code is also 0.
      int pendingVersionCode = fbPrefs.B5X(key, 0);
      this.getTargetVersionCode();
      // A mismatch leaves every pending key in place for a later init to match; for example
      // pending 205 against target 204 logs nothing and keeps the state.
      if (pendingVersionCode == this.getTargetVersionCode().intValue()) {
         fbPrefs = this.prefs;
         key = ApkScanPrefs.previousVersionNameKey;
         String previousVersionName = fbPrefs.BLl(key, null);
         fbPrefs = this.prefs;
         key = ApkScanPrefs.pendingVersionNameKey;
         String versionName = fbPrefs.BLl(key, null);
         fbPrefs = this.prefs;
         key = ApkScanPrefs.previousVersionCodeKey;
         int previousVersionCode = fbPrefs.B5X(key, 0);
         fbPrefs = this.prefs;
         key = ApkScanPrefs.pendingVersionCodeKey;
         int versionCode = fbPrefs.B5X(key, 0);
         fbPrefs = this.prefs;
         key = ApkScanPrefs.updateSessionIdKey;
         String sessionId = fbPrefs.BLl(key, null);
         ApkScanLogger logger = this.logger;
         String packageName = this.packageName;
         EventLogger logBuilder = ((AnalyticsLogger) ServiceLocator.get(0, 34199, logger.scope)).newEvent("apk_scan_install_successful");
         USLEBaseShape0S0000000 event = new USLEBaseShape0S0000000(logBuilder, 60);
         // Fields are attached and the event is logged only when it is sampled; an unsampled event
         // still falls through to the cleanup below.
         if (((StructuredEvent) event).isSampled()) {
            event.A0H(sessionId, 505);
            ((StructuredEvent) event).addString("package_name", packageName);
            ((StructuredEvent) event).addInt("previous_app_version_code", previousVersionCode);
            ((StructuredEvent) event).addString("previous_app_version_name", previousVersionName);
            event.A0F(versionCode, 85);
            ((StructuredEvent) event).addString("version_name", versionName);
            ((StructuredEvent) event).log();
         }

         // Removal runs whether or not the event was sampled, so a matched pending install is
         // handled once and later inits read pendingVersionCode as 0.
         PrefsEditor prefEditor = this.prefs.edit();
         prefEditor.remove(ApkScanPrefs.previousVersionNameKey);
         prefEditor.remove(ApkScanPrefs.pendingVersionNameKey);
         prefEditor.remove(ApkScanPrefs.previousVersionCodeKey);
         prefEditor.remove(ApkScanPrefs.pendingVersionCodeKey);
         prefEditor.remove(ApkScanPrefs.updateSessionIdKey);
         prefEditor.commit();
      }
   }
}
