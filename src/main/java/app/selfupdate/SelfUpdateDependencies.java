/*
 * Holds the version provider and shared preferences taken from the injector at construction; it
 * has the same shape as InAppUpdateDependencies.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

public final class SelfUpdateDependencies {
   public final FbSharedPreferences prefs;
   public final AppVersionProvider versionProvider;

   public SelfUpdateDependencies(Injector injector) {
      this.versionProvider = AppVersionProviderModule.get(injector);
      this.prefs = PrefsModule.get(injector);
   }
}
