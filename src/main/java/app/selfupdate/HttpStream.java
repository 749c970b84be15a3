package app.selfupdate;

/**
 * One HTTP/2 stream, whose reads and writes a stream timeout guards.
 */
public interface HttpStream {
}
