/*
 * Pull-style byte provider, so callers must handle a null result.
 */
package app.selfupdate;

/**
 * Where bytes are read from on demand; null when there are none yet.
 */
public interface ByteSource {
    byte[] getBytes();
}
