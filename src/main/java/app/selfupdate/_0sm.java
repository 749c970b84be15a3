package app.selfupdate;

/** The event bus, as ServiceProvider hands it on. */
public interface _0sm {
}
