/*
 * Logs one event per call with the connected flag; a repeated state is logged again, not merged.
 */
package app.selfupdate;

/**
 * Tells the app's event log each time a live stream's transport comes up or goes down.
 */
public final class TransportStateNotifier {
    public void notifyState(boolean connected) {
        new EventLogger("facecast_transport_state").putBoolean("connected", connected).log();
    }
}
