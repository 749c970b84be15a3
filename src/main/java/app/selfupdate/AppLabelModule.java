/*
 * Resolves the application's display label by reading the label resource id from the context's
 * ApplicationInfo and looking that id up in the injected Resources.
 */
package app.selfupdate;

import android.content.pm.ApplicationInfo;

import com.facebook.inject.InjectorModule;

@InjectorModule
public final class AppLabelModule extends AbstractInjectorModule {
   public static final String getAppLabel(Injector injector) {
      ApplicationInfo applicationInfo = ContextProvider.get(injector).getApplicationInfo();
      return ContextHelper.getResources(injector).getString(applicationInfo.labelRes);
   }
}
