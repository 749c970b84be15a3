/*
 * An immutable description of where a stored edge's tree lives, given either by tree id or by
 * file.
 */
package app.selfupdate;

/**
 * Where a stored edge's tree is: a tree id the GraphQL store already holds, or a file the tree
 * was written to (its path, size and format version).
 */
public final class SerializedUnit {
    public final String treeId;
    public final String filePath;
    public final long size;
    public final int version;
    public final int flags;

    public SerializedUnit(String treeId, String filePath, int size, int version, int flags) {
        this.treeId = treeId;
        this.filePath = filePath;
        this.size = size;
        this.version = version;
        this.flags = flags;
    }

    /** A unit written to the given file. */
    public SerializedUnit(String filePath, TreeFileResult result) {
        // File units get a null tree id and flags 0. result.size is narrowed to int and then
        // widened into the long field, so only sizes up to Integer.MAX_VALUE pass through
        // unchanged.
        this(null, filePath, (int) result.size, result.version, 0);
    }
}
