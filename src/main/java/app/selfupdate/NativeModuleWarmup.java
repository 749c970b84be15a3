/*
 * For each listed eager native module, calls getNativeModule on the Catalyst instance and discards
 * the result. It then computes constants for the listed view managers and stores them, with the
 * list's size, on the UIManagerModule. Each phase runs only when its name list is non-empty, and
 * each is wrapped in its own Systrace section. A ReactException in the view manager phase is
 * soft-reported and does not propagate.
 */
package app.selfupdate;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.systrace.Systrace;

import java.util.Collections;
import java.util.List;
import java.util.Map;

// Warms up eager native modules and view manager constants.
public final class NativeModuleWarmup implements Runnable {
  public static final String __redex_internal_original_name = "com.facebook.fbreact.fragment.FbReactFragment$4$1";
  public final ModuleConfig config;
  public final ReactInstanceHolder instanceHolder;

  public NativeModuleWarmup(ModuleConfig config, ReactInstanceHolder instanceHolder) {
    this.config = config;
    this.instanceHolder = instanceHolder;
  }

  @Override
  public final void run() {
    // The instance is fetched even when both lists are empty.
    CatalystInstance instance = this.instanceHolder.getCatalystInstance();

    if (ListUtil.isNotEmpty(config.eagerNativeModules)) {
      Systrace.beginSection(8192L, "FbReactFragment.initializeEagerNativeModules");

      for (String NativeModuleName : (List<String>) config.eagerNativeModules) {
        // The return value is ignored; the call is made only for its effect on the instance.
        instance.getNativeModule(NativeModuleName);
      }

      Systrace.endSection(8192L);
    }

    if (ListUtil.isNotEmpty(config.viewManagerNames)) {
      Systrace.beginSection(8192L, "FbReactFragment.initializeViewManagerConstants");

      try {
        UIManagerModule module =
            (UIManagerModule) instanceHolder.getNativeModule(UIManagerModule.class);

        List<String> viewManagerNames = config.viewManagerNames;

        Map<String, ViewManagerConstants> viewManagerConstants =
            new ConstantsMap();

        // Names for which A00 returns null are left out of the map but still counted in the size
        // stored on A09. For example, three names with one null result give a map of two entries
        // and a count of 3.
        for (String viewManagerName : viewManagerNames) {
          ViewManagerConstants constants =
              UIManagerModule.A00(module, viewManagerName);
          if (constants != null) {
            viewManagerConstants.put(viewManagerName, constants);
          }
        }
        module.A09 = viewManagerNames.size();
        // Wrapped as unmodifiable, so code that reads A01 later cannot change the published
        // constants.
        module.A01 = Collections.unmodifiableMap(viewManagerConstants);
      } catch (ReactException reactException) {
        ((ErrorReporter2) ServiceLocator.get(
            5,
            9850,
            this.config.injector.applicationContext))
            .softReport(
                "FbReactFragment",
                "Could not initialize view managers in background",
                reactException);
      }

      // Sits after the try/catch, so the section closes both on success and after a caught
      // ReactException.
      Systrace.endSection(8192L);
    }
  }
}
