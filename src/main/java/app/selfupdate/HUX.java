/*
 * Exposes a static A05 of its own type; the constructor takes a crash reporter provider, scoped
 * injector, FbNetworkManager, H6C and _0AQ and stores none.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HUX {
    public static HUX A05;

    public HUX(CrashReporterProvider crashReporterProvider, ScopedInjector scopedInjector, com.facebook.common.network.FbNetworkManager fbNetworkManager, H6C h6C, _0AQ v0AQ) {
    }
}
