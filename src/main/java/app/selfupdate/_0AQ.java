package app.selfupdate;

/** The monotonic clock, as ServiceProvider hands it on. */
public interface _0AQ {
}
