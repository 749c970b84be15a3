package app.selfupdate;

/** Tells each live registry listener of a sweep and drops the collected ones. */
public final class RegistrySweepTask extends Dispatchable {
}
