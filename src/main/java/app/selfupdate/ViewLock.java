package app.selfupdate;

/** Monitor class guarding view setup during mounting. */
public final class ViewLock {
}
