/*
 * Ignores its injector and holds a static field of its own type.
 */
package app.selfupdate;

/** The chunked prefetch registry (service 32968) as ServiceProvider builds it. */
public class Fwb extends PrefetchRegistry {
    public static Fwb A0A;

    public Fwb(Injector injector) {
    }
}
