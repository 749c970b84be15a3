package app.selfupdate;

/** The wall clock, as ServiceProvider hands it on. */
public interface _0AN {
}
