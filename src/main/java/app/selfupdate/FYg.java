package app.selfupdate;

/** A failed check of the socket factory. */
public class FYg extends RuntimeException {
}
