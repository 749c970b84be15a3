/*
 * Answers, for a capability number, the version range this renderer supports, from a fixed table
 * indexed by that number, with a new range object on every call.
 */
package app.selfupdate;

/**
 * The versions of each animation capability this renderer draws, by capability number: paths,
 * gradients, strokes, masks and clip paths, layer tags, trim paths, bitmaps and motion paths,
 * each in its first version. A capability beyond these has an empty range.
 */
public final class CapabilityVersions {
    private static final int[] MAX_VERSIONS = {1, 1, 1, 1, 1, 1, 1, 1};

    private CapabilityVersions() {
    }

    public static VersionRange getSupportedVersionRange(int capability) {
        VersionRange range = new VersionRange();
        // Only the upper bound is checked, so a negative capability number indexes the table and
        // throws ArrayIndexOutOfBoundsException.
        if (capability < MAX_VERSIONS.length) {
            range.setRange(1, MAX_VERSIONS[capability]);
        }
        return range;
    }
}
