/*
 * A subclass passes its type to the constructor, and the type stays fixed after that.
 */
package app.selfupdate;

/**
 * An event that carries its live stream event type.
 */
public abstract class TypedEvent {
    public final LiveStreamEventType type;

    protected TypedEvent(LiveStreamEventType type) {
        this.type = type;
    }
}
