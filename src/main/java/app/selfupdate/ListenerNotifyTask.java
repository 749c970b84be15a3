package app.selfupdate;

/** Fires every registered map listener. */
public final class ListenerNotifyTask extends Dispatchable {
}
