/*
 * Maps a performance marker id to its stage name through MarkerNames; resolve and getStageName
 * always give the same answer.
 */
package app.selfupdate;

/**
 * The name a performance marker's stages are traced and logged under: the marker's name.
 */
public final class StageNameResolver {
    private StageNameResolver() {
    }

    public static String getStageName(int markerId) {
        return MarkerNames.nameOf(markerId);
    }

    public static String resolve(int markerId) {
        return getStageName(markerId);
    }
}
