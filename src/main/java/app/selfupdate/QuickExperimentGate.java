/*
 * Both checks read the shared AppConfigStore instance on each call; the id form passes false as
 * the default, and the name form leaves the answer to the store.
 */
package app.selfupdate;

/**
 * Static gate checks against the application's config store; an unset gate is off.
 */
public final class QuickExperimentGate {

    private QuickExperimentGate() {
    }

    public static boolean isEnabled(int id) {
        return AppConfigStore.getInstance().getBoolean(id, false);
    }

    public static boolean isEnabled(String name) {
        return AppConfigStore.getInstance().isEnabled(name);
    }
}
