/*
 * Checked exception raised when payload bytes cannot be decoded.
 */
package app.selfupdate;

/**
 * Bytes that do not decode as the thrift type asked for.
 */
public final class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
