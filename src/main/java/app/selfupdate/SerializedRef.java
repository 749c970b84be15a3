/*
 * An immutable record of a serialized tree file: its path, size and format version.
 */
package app.selfupdate;

/**
 * A tree written to a file: the file's path, its size and the format version it was written in.
 */
public class SerializedRef {
    public final String path;
    public final int size;
    public final int version;

    public SerializedRef(String path, int size, int version) {
        this.path = path;
        this.size = size;
        this.version = version;
    }
}
