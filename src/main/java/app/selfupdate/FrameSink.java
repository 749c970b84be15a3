package app.selfupdate;

/** Receives rendered frames from a dispatcher. */
public interface FrameSink {
}
