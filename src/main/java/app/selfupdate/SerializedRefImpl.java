/*
 * Adds nothing to SerializedRef; it only marks a reference as freshly written.
 */
package app.selfupdate;

/**
 * The reference of a tree just written by the feed database.
 */
public final class SerializedRefImpl extends SerializedRef {
    public SerializedRefImpl(String path, int size, int version) {
        super(path, size, version);
    }
}
