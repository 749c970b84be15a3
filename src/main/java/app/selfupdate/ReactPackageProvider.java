/*
 * Both methods use raw lists. The delegate is typed as Object, so callers must cast it.
 */
package app.selfupdate;

import java.util.List;

/**
 * The app's React packages, and the delegate that makes their modules for the route engine.
 */
public interface ReactPackageProvider {

    List getReactPackages();

    Object getTurboModuleManagerDelegate(TurboModuleContext context, List packages);
}
