/*
 * Built from a Gyi and the same kinds of values a Gyi holds, and keeps none of them as fields.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gym {
    public Gym(Gyi gyi, android.content.Context context, Gyn gyn, _0AQ v0AQ, _0AN v0AN, _7Nv v7Nv, java.util.concurrent.ScheduledExecutorService scheduledExecutorService) {
    }
}
