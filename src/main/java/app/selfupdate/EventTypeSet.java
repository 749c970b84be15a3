package app.selfupdate;

/** The event ids a subscriber handles, as the subscribers that name it so fill it. */
public final class EventTypeSet extends EventTypeRegistry {
}
