package app.selfupdate;

/** Listens to the stories tray's fetch controller on behalf of the tray's emitter. */
public interface TrayStateObserver extends BucketDataListener {
}
