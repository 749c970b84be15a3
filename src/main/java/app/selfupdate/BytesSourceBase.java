/*
 * Abstract base whose subclasses return their whole content as one array.
 */
package app.selfupdate;

/**
 * A source of bytes that callers read as a whole.
 */
public abstract class BytesSourceBase {
    public abstract byte[] getBytes();
}
