package app.selfupdate;

/**
 * A source of bytes a decoding protocol reads a payload from.
 */
public abstract class InputTransport {
}
