/*
 * Immutable holder keeping one ChunkSource reference in a public final field.
 */
package app.selfupdate;

public final class ChunkSourceWrapper {

    public final ChunkSource source;

    public ChunkSourceWrapper(ChunkSource source) {
        this.source = source;
    }
}
