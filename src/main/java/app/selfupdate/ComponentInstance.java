package app.selfupdate;

/** A component that events are dispatched to: the component an {@link EventData} is for. */
public interface ComponentInstance {
}
