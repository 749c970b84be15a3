package app.selfupdate;

/** An app executor, as ServiceProvider hands it on. */
public interface _0dv {
}
