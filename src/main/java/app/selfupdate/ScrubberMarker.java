package app.selfupdate;

/** A mark on the scrubber's seek bar; nothing in the app makes one or reads a member of it. */
public final class ScrubberMarker {
}
