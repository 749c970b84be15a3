/*
 * Each instance captures the global AppConfigStore when it is created.
 */
package app.selfupdate;

/** The gatekeeper and experiment values the Voyager screens read (service 26409). */
public final class ExperimentGateHolder {
    public final GatekeeperStore gate = AppConfigStore.getInstance();
}
