/*
 * Searches external storage for an APK of this app, or of the override package, that is newer than
 * the installed one, then prompts the user to install it. init hands scanForUpdates to an executor
 * behind a config flag, and the scan rate-limits itself with a stored timestamp. Each scan builds
 * a directory list from a config JSON plus Downloads and reads every .apk's package info. It keeps
 * the highest-version file whose package and signatures pass, then logs it and posts an install
 * notification through promptInstall. Candidate and own package info persist in fields across
 * files, and one per-instance session id tags every analytics event.
 */
package app.selfupdate;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.selfupdate2.SelfApkUpdateService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SelfApkUpdateManager implements Initializable {
   private final ExecutorService executor;
   /**
    * Best candidate so far, set together with candidatePackageInfo and never cleared here, so a
    * candidate found by one scan remains for later scans on the same instance.
    */
   public File candidateApkFile;
   public PackageInfo candidatePackageInfo;
   public final Clock clock;
   /**
    * Own package info with signatures, loaded on first need during a scan and then reused; it
    * stays null if that load fails.
    */
   public PackageInfo ownPackageInfo;
   public ScopeState scope;
   /**
    * One random id per manager instance, attached to the found, prompt, skipped and error events
    * so all of an instance's events share it.
    */
   public final String updateSessionId = UuidGenerator.generate().toString();

   public final String getSimpleName() {
      return "SelfApkUpdateManager";
   }

   public SelfApkUpdateManager(Injector injector) {
      this.scope = new ScopeState(13, injector);
      this.clock = ClockProvider.getClock();
      this.executor = new ThrottledExecutor(((ExecutorSource)ServiceLocator.get(12, 33129, this.scope)).executor, (ExecutorService)ServiceLocator.get(11, 34304, this.scope));
   }

   /**
    * Returns null when the override string is empty or not an int, so "205" gives 205 and "2.0"
    * gives null; unlike APKScanPostUpgradeLogger, this method does not fall back to the installed
    * code.
    */
   private Integer getVersionCodeOverride() {
      String value = ((FbSharedPreferences)ServiceLocator.get(8, 34166, this.scope)).BLl(ReleasePrefs.versionCodeOverrideKey, (String)null);
      Integer versionCode = null;
      if (!TextUtils.isEmpty(value)) {
         try {
            versionCode = Integer.parseInt(value);
         } catch (NumberFormatException e) {
            // an unparsable override counts as no override
         }
      }
      return versionCode;
   }

   /**
    * Posts a notification whose tap starts SelfApkUpdateService with SELF_INSTALL_ACTION and the
    * APK's absolute path, then logs apk_scan_install_prompt with the file's version code and path.
    */
   private void promptInstall(PackageInfo packageInfo, File apkFile) {
      Intent intent = new Intent((Context)ServiceLocator.get(1, 41298, this.scope), SelfApkUpdateService.class);
      intent.setAction("SELF_INSTALL_ACTION");
      intent.putExtra("EXTRA_FILE_PATH", apkFile.getAbsolutePath());
      Context packageContext = (Context)ServiceLocator.get(1, 41298, this.scope);
      // Restricting the intent to this app's own package keeps it from resolving to another app's
      // service.
      intent.setPackage(packageContext.getPackageName());
      PendingIntent pendingIntent = PendingIntent.getService(packageContext, 0, intent, 268435456);
      NotificationBuilderFactory notificationBuilderFactory = (NotificationBuilderFactory)ServiceLocator.get(9, 9613, this.scope);
      NotificationBuilder notificationBuilder = notificationBuilderFactory.create();
      notificationBuilder.setSmallIcon(2131235283);
      notificationBuilder.setContentTitle(((Context)ServiceLocator.get(1, 41298, this.scope)).getResources().getString(2131896331, (String)ServiceLocator.get(3, 41501, this.scope)));
      notificationBuilder.setContentText(((Context)ServiceLocator.get(1, 41298, this.scope)).getResources().getString(2131896320, (String)ServiceLocator.get(3, 41501, this.scope)));
      notificationBuilder.setContentIntent(pendingIntent);
      notificationBuilder.setAutoCancel(true);
      ((NotificationManager)ServiceLocator.get(2, 33881, this.scope)).notify("selfupdate_notification", 0, notificationBuilder.build());
      ApkScanLogger logger = (ApkScanLogger)ServiceLocator.get(4, 41491, this.scope);
      String sessionId = this.updateSessionId;
      int versionCode = packageInfo.versionCode;
      String apkFilePath = apkFile.getAbsolutePath();
      EventLogger event = ((AnalyticsLogger)ServiceLocator.get(0, 34199, logger.scope)).newEvent("apk_scan_install_prompt");
      USLEBaseShape0S0000000 baseEvent = new USLEBaseShape0S0000000(event, 59);
      if (((StructuredEvent)baseEvent).isSampled()) {
         baseEvent.A0H(sessionId, 505);
         baseEvent.A0F(versionCode, 5);
         baseEvent.A0H(apkFilePath, 16);
         ((StructuredEvent)baseEvent).log();
      }
   }

   public final void scanForUpdates() {
      // Defaults to 0, so a first scan passes the time check whenever now exceeds the interval.
      double lastScanTime = ((FbSharedPreferences)ServiceLocator.get(8, 34166, this.scope)).B8p(ReleasePrefs.lastApkScanKey, 0L);
      // The interval comes from config with default 0; for example, with a last scan at 1000 and
      // an interval of 500, a now of 1400 skips and 1600 scans, since the comparison is strict.
      int scanInterval = ((MobileConfigUpdateServiceGatekeeperWrapper)ServiceLocator.get(7, 9875, this.scope)).getInt(568035194832790L, 0);
      // scan only once the configured interval since the last scan has passed
      if (this.clock.now() > lastScanTime + scanInterval) {
         // Any exception in the scan is caught below and reported through ApkScanLogger as
         // apk_scan_install_error with the session id; lastApkScanKey is then left unchanged, so
         // the next call scans again.
         try {
            // Below SDK 23 the permission is not checked; otherwise any result other than -1
            // counts as granted, and -1 leads to the skipped event at the end.
            if (Build.VERSION.SDK_INT < 23 || ((Context)ServiceLocator.get(1, 41298, this.scope)).checkCallingOrSelfPermission(StringConstants.$const$string(24)) != -1) {
               ArrayList<File> directories = new ArrayList<>();
               String directoriesJson = ((MobileConfigUpdateServiceGatekeeperWrapper)ServiceLocator.get(7, 9875, this.scope)).getString(849510171673264L);

               JSONArray entries;
               try {
                  // A malformed config string falls back to an empty array, which leaves only the
                  // Downloads directory to scan.
                  entries = new JSONArray(directoriesJson);
               } catch (JSONException e) {
                  Logger.warn("SelfApkUpdateManager", "Could not parse third party app download directory JSON", e);
                  entries = new JSONArray();
               }

               for (int index = 0; index < entries.length(); ++index) {
                  try {
                     // An entry's directory, resolved under the external storage root, is added
                     // only if its package is found; a bad entry is logged and skipped without
                     // dropping the others.
                     DownloadDirectoryEntry entry = new DownloadDirectoryEntry(entries.getJSONObject(index));
                     if (((PackageInfoProvider)ServiceLocator.get(5, 8728, this.scope)).findPackage(entry.packageName, 128) != null) {
                        directories.add(new File(Environment.getExternalStorageDirectory(), entry.directoryName));
                     }
                  } catch (JSONException e) {
                     Logger.warn("SelfApkUpdateManager", "Could not parse third party app download directory JSON", e);
                  }
               }

               // The public Downloads directory is always scanned, after the config-listed ones.
               directories.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
               ArrayList<File> apkFiles = new ArrayList<>();

               for (File directory : directories) {
                  // Existing directories end with continue; null or missing ones fall through to
                  // the warning below.
                  if (directory != null && directory.exists()) {
                     File[] files = directory.listFiles();
                     if (files != null && files.length != 0) {
                        // The logging flag is read once per directory and only decides whether
                        // .apk files are also collected into apkFiles.
                        boolean loggingEnabled = ((FbSharedPreferences)ServiceLocator.get(8, 34166, this.scope)).Arb(ApkScanPrefs.apkScanLoggingKey, false);
                        for (File file : files) {
                           // The suffix test is case-sensitive, so a file ending in ".APK" is
                           // ignored.
                           if (file.getAbsolutePath().endsWith(".apk")) {
                              if (loggingEnabled) {
                                 apkFiles.add(file);
                              }

                              file.getAbsolutePath();
                              PackageManager packageManager = (PackageManager)ServiceLocator.get(0, 33897, this.scope);
                              // This first read with flags 0 serves only the package-name test; a
                              // second read with flag 64, for matching files only, supplies the
                              // signatures compared below.
                              PackageInfo packageInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                              // Unreadable archives are logged and skipped; readable ones go on
                              // only if their package equals this app's or the non-empty
                              // package-name override.
                              if (packageInfo == null) {
                                 Logger.warn("SelfApkUpdateManager", "Could not read apk info");
                              } else if (packageInfo.packageName.equals(((Context)ServiceLocator.get(1,
                                      41298, this.scope)).getPackageName())
                                      || getPackageNameOverride(this) != null
                                      && packageInfo.packageName.equals(getPackageNameOverride(this))) {
                                 PackageManager packageManager2 = (PackageManager)ServiceLocator.get(0, 33897, this.scope);
                                 PackageInfo signedPackageInfo = packageManager2.getPackageArchiveInfo(file.getAbsolutePath(), 64);
                                 if (signedPackageInfo == null) {
                                    Logger.warn("SelfApkUpdateManager", "Could not get apk signatures");
                                 } else {
                                    // Loaded once with flag 64 and cached; if the load returns
                                    // null, the error is logged and continue moves to the next
                                    // file, which retries the load.
                                    if (this.ownPackageInfo == null) {
                                       ScopeState scopeState = this.scope;
                                       PackageInfoProvider packageInfoProvider = (PackageInfoProvider)ServiceLocator.get(5, 8728, scopeState);
                                       String packageName = ((Context)ServiceLocator.get(1, 41298, scopeState)).getPackageName();
                                       this.ownPackageInfo = packageInfoProvider.getPackageInfo(packageName, 64);
                                       if (this.ownPackageInfo == null) {
                                          Logger.error("SelfApkUpdateManager", "Could not get own package info");
                                          continue;
                                       }
                                    }

                                    // Differing signatures reject the file only when no
                                    // package-name override is set; with an override, the file
                                    // goes on to the version check regardless.
                                    if (!Arrays.equals(this.ownPackageInfo.signatures, signedPackageInfo.signatures)
                                            && getPackageNameOverride(this) == null) {
                                       Logger.warn("SelfApkUpdateManager", "Apk signatures don't match");
                                    } else {
                                       PackageInfo candidate = this.candidatePackageInfo;
                                       // The file must beat the current candidate's version code,
                                       // and either exceed the installed code or, with an override
                                       // set, the installed code must be below the override; for
                                       // example installed 100, override 105 and file 99 is
                                       // accepted, while installed 100 with no override needs at
                                       // least 101.
                                       if ((candidate == null || candidate.versionCode < signedPackageInfo.versionCode)
                                               && (((AppVersionProvider)ServiceLocator.get(6, 9735, this.scope)).getVersionCode()
                                               < signedPackageInfo.versionCode || this.getVersionCodeOverride() != null
                                               && ((AppVersionProvider)ServiceLocator.get(6, 9735, this.scope)).getVersionCode()
                                               < this.getVersionCodeOverride().intValue())) {
                                          // The strict comparison means a later file replaces the
                                          // candidate only with a higher version code, and ties
                                          // keep the first one found.
                                          this.candidatePackageInfo = signedPackageInfo;
                                          this.candidateApkFile = file;
                                          file.getAbsolutePath();
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                     continue;
                  }

                  // getCanonicalPath can throw IOException, which is logged as a separate error
                  // instead of ending the scan.
                  try {
                     Logger.warn("SelfApkUpdateManager", "Could not find storage directory: %s",
                             new Object[]{directory != null ? directory.getCanonicalPath() : "(null)"});
                  } catch (IOException e) {
                     Logger.error("SelfApkUpdateManager", "Could not find storage directory", e);
                  }
               }

               if (((FbSharedPreferences)ServiceLocator.get(8, 34166, this.scope)).Arb(ApkScanPrefs.apkScanLoggingKey, false)) {
                  apkFiles.size();
                  for (File loggedFile : apkFiles) {
                     loggedFile.length();
                     loggedFile.getCanonicalPath();
                  }
               }

               // A candidate, possibly left over from an earlier scan on this instance, is logged
               // as apk_scan_found_apk and then prompted for.
               if (this.candidateApkFile != null && this.candidatePackageInfo != null) {
                  ApkScanLogger logger = (ApkScanLogger)ServiceLocator.get(4, 41491, this.scope);
                  String sessionId = this.updateSessionId;
                  int versionCode = this.candidatePackageInfo.versionCode;
                  String apkFilePath = this.candidateApkFile.getAbsolutePath();
                  EventLogger eventLogger = ((AnalyticsLogger)ServiceLocator.get(0, 34199, logger.scope)).newEvent("apk_scan_found_apk");
                  USLEBaseShape0S0000000 event = new USLEBaseShape0S0000000(eventLogger, 58);
                  if (((StructuredEvent)event).isSampled()) {
                     event.A0H(sessionId, 505);
                     event.A0F(versionCode, 5);
                     event.A0H(apkFilePath, 16);
                     ((StructuredEvent)event).log();
                  }

                  this.promptInstall(this.candidatePackageInfo, this.candidateApkFile);
                  if (((MobileConfigUpdateServiceGatekeeperWrapper)ServiceLocator.get(7, 9875, this.scope)).getBoolean(286560218192083L)) {
                     this.promptInstall(this.candidatePackageInfo, this.candidateApkFile);
                  }
               }

               PrefsEditor prefEditor = ((FbSharedPreferences)ServiceLocator.get(8, 34166, this.scope)).edit();
               // Only a completed scan with permission records the time; the permission-denied and
               // exception paths leave it, so the next call scans again.
               prefEditor.putLong(ReleasePrefs.lastApkScanKey, this.clock.now());
               prefEditor.commit();
               return;
            }

            // Reached only when the permission check fails; it logs apk_scan_skipped with the
            // session id.
            Logger.error("SelfApkUpdateManager", "External storage permission not granted");
            ApkScanLogger logger = (ApkScanLogger)ServiceLocator.get(4, 41491, this.scope);
            String sessionId = this.updateSessionId;
            EventLogger eventLogger = ((AnalyticsLogger)ServiceLocator.get(0, 34199, logger.scope)).newEvent("apk_scan_skipped");
            USLEBaseShape0S0000000 event = new USLEBaseShape0S0000000(eventLogger, 61);
            if (((StructuredEvent)event).isSampled()) {
               event.A0H(sessionId, 505);
               ((StructuredEvent)event).log();
            }
         } catch (Exception e) {
            String sessionId = this.updateSessionId;
            JSONObject extras = new JSONObject();
            if (sessionId != null) {
               JsonFields.put(extras, "update_session_id", sessionId);
            }

            ((ApkScanLogger)ServiceLocator.get(4, 41491, this.scope)).logEvent("apk_scan_install_error", extras, e);
            Logger.error("SelfApkUpdateManager", "Could not read downloads directory", e);
         }
      }
   }

   @Override
   public final void init() {
      // When the config flag is false no scan is scheduled at all; otherwise the scan is handed to
      // the executor through SelfApkUpdateRunnable.
      if (((MobileConfigUpdateServiceGatekeeperWrapper)ServiceLocator.get(7, 9875, this.scope)).getBoolean(286560218061010L)) {
         this.executor.execute(new SelfApkUpdateRunnable(this));
      }
   }

   /**
    * Returns the package-name override, or null when the stored string is empty; it re-reads
    * preferences on every call.
    */
   public static String getPackageNameOverride(SelfApkUpdateManager manager) {
      String key = ((FbSharedPreferences)ServiceLocator.get(8, 34166, manager.scope)).BLl(ReleasePrefs.packageNameOverrideKey, (String)null);
      return TextUtils.isEmpty(key) ? null : key;
   }
}
