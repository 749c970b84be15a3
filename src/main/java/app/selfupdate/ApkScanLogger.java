/*
 * Sends APK-scan diagnostics to the error reporter, attaching the extras as custom data only for
 * the duration of one breadcrumb or soft report.
 */
package app.selfupdate;

import org.json.JSONObject;

public final class ApkScanLogger {
   private final ErrorReporter logger;
   public ScopeState scope;

   public ApkScanLogger(Injector injector) {
      this.scope = new ScopeState(1, injector);
      this.logger = CrashReporterProvider.get(injector);
   }

   /**
    * A null throwable gives a breadcrumb and any other gives a soft report; extras are
    * stringified, so null becomes "null", and the custom data is removed afterwards.
    */
   public final void logEvent(String eventName, JSONObject extras, Throwable throwable) {
      ErrorReporter customData = this.logger;
      String key = "apkscan_extras";
      String value = String.valueOf(extras);
      customData.putCustomData(key, value);
      if (throwable == null) {
         customData = this.logger;
         key = "apk_scan";
         value = eventName;
         customData.logBreadcrumb(key, value);
      } else {
         customData = this.logger;
         key = "apk_scan";
         value = eventName;
         customData.softReport(key, value, throwable);
      }

      this.logger.removeCustomData("apkscan_extras");
   }
}
