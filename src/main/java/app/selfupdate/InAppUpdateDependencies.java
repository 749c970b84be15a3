/*
 * Holds the version provider and shared preferences taken from the injector at construction, so
 * callers reach both through one object.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

public final class InAppUpdateDependencies {
   public final FbSharedPreferences prefs;
   public final AppVersionProvider versionProvider;

   public InAppUpdateDependencies(Injector injector) {
      this.versionProvider = AppVersionProviderModule.get(injector);
      this.prefs = PrefsModule.get(injector);
   }
}
