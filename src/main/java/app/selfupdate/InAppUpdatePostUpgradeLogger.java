/*
 * Declares MOBILE_CONFIG_INIT as its dependency and, in init, reads a config flag that gates a
 * one-time post-update report. When BUa holds for the stored previous version code key, it logs
 * inappupdate_update_installed with the stored referrers and previous version. It then removes the
 * four InAppUpdatePrefs pending keys.
 */
package app.selfupdate;

import com.facebook.analytics.AnalyticsClientModule;
import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;

public final class InAppUpdatePostUpgradeLogger implements DependentInitializer {
   private ScopeState scope;
   public final InAppUpdateDependencies holder;
   public final FbSharedPreferences prefs;
   public final AnalyticsLogger analytics;

   public final String getSimpleName() {
      return "InAppUpdatePostUpgradeLogger";
   }

   public InAppUpdatePostUpgradeLogger(Injector injector) {
      this.scope = new ScopeState(1, injector);
      this.prefs = PrefsModule.get(injector);
      this.holder = new InAppUpdateDependencies(injector);
      this.analytics = AnalyticsClientModule.A04(injector);
   }

   @Override
   public final InitDependency getDependencyId() {
      return InitDependency.MOBILE_CONFIG_INIT;
   }

   @Override
   public final void init() {
      // While this flag is false the report is skipped, and the pending keys stay untouched for a
      // later init.
      if (((MobileConfigUpdateServiceGatekeeperWrapper)ServiceLocator.get(0, 9875, this.scope)).getBoolean(286564513356038L)) {
         InAppUpdateDependencies dependencies = this.holder;
         PrefKey previousVersionCodeKey = InAppUpdatePrefs.previousVersionCodeKey;
         if (dependencies.prefs.BUa(previousVersionCodeKey)) {
            EventLogger eventLogger = this.analytics.newEvent("inappupdate_update_installed");
            USLEBaseShape0S0000000 event = new USLEBaseShape0S0000000(eventLogger, 487);
            if (((StructuredEvent) event).isSampled()) {
               // Missing strings are logged as "" and a missing previous version code as 0, so the
               // event always carries every field.
               String updateReferrer = this.prefs.BLl(InAppUpdatePrefs.updateReferrerKey, "");
               event.A0H(updateReferrer, 504);
               ((StructuredEvent) event).addString("install_referrer", this.prefs.BLl(InAppUpdatePrefs.installReferrerKey, ""));
               ((StructuredEvent) event).addString("previous_version_name", this.prefs.BLl(InAppUpdatePrefs.previousVersionNameKey, ""));
               ((StructuredEvent) event).addInt("previous_version_code", this.prefs.B5X(previousVersionCodeKey, 0));
               ((StructuredEvent) event).log();
            }

            // Cleanup goes through holder.prefs while the reads above use this.prefs; it runs even
            // when the event was not sampled, clearing exactly the four keys the event reads.
            PrefsEditor editor = this.holder.prefs.edit();
            editor.remove(previousVersionCodeKey);
            editor.remove(InAppUpdatePrefs.previousVersionNameKey);
            editor.remove(InAppUpdatePrefs.updateReferrerKey);
            editor.remove(InAppUpdatePrefs.installReferrerKey);
            editor.commit();
         }
      }
   }
}
