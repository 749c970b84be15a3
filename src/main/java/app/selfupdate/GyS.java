/*
 * Built from a GyN, three ScopedInjectors, a Gyi and a scheduled executor, and keeps none of them
 * as fields.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyS {
    public GyS(GyN gyN, ScopedInjector scopedInjector, ScopedInjector scopedInjector2, ScopedInjector scopedInjector3, Gyi gyi, java.util.concurrent.ScheduledExecutorService scheduledExecutorService) {
    }
}
