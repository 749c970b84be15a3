/*
 * Exposes a static A08 of its own type; the constructor takes an injector, executor, Eyi,
 * TigonLigerService, HTv, HTt and crash reporter provider, keeping none.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTK {
    public static HTK A08;

    public HTK(Injector injector, java.util.concurrent.ExecutorService executorService, Eyi eyi, com.facebook.tigon.tigonliger.TigonLigerService tigonLigerService, HTv hTv, HTt hTt, CrashReporterProvider crashReporterProvider) {
    }
}
