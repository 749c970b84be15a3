/*
 * Static-only helper that reads a boolean gate from the shared AppConfigStore instance; the
 * private constructor prevents instances.
 */
package app.selfupdate;

/**
 * Static gatekeeper checks by number against the application's config store; an unset gate is off.
 */
public final class GateKeeper {
    private GateKeeper() {
    }

    public static boolean check(int gate) {
        return AppConfigStore.getInstance().getBoolean(gate, false);
    }
}
