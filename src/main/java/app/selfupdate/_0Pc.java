package app.selfupdate;

/** A lazily made service, as ServiceProvider hands it on. */
public interface _0Pc {
}
