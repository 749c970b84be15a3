/*
 * VideoInsightSampler subclass passing its injector to the base; adds a static A06 slot.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fmi extends VideoInsightSampler {
    public static Fmi A06;

    public Fmi(Injector injector) {
        super(injector);
    }
}
