/*
 * Broadcast manager provider bound to the application context the injector supplies; create is a
 * plain factory for the constructor.
 */
package app.selfupdate;

/** The broadcast manager of the request streams, on the application's context. */
public class A2t extends BroadcastManagerProvider {
    public A2t(Injector injector) {
        super(ContextProvider.getApplicationContext(injector));
    }

    public static A2t create(Injector injector) {
        return new A2t(injector);
    }
}
