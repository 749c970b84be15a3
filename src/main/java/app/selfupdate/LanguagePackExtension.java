/*
 * Maps language file types to file name extensions and back. forType handles only the three
 * non-final types and throws IllegalArgumentException for anything else, the final type included.
 * typeOf reads a missing extension as the final type.
 */
package app.selfupdate;

/**
 * The file name extension of each language file type other than a final pack (which has none):
 * "pending" for a download waiting for its check, "delta" for a delta, "patched" for a delta
 * applied.
 */
public final class LanguagePackExtension {
    private LanguagePackExtension() {
    }

    /**
     * Example: forType(PREFERRED_TYPE) gives "pending", so buildName appends ".pending". Passing
     * DEFAULT_TYPE throws, which is why buildName does not call this for final packs.
     */
    public static String forType(Integer type) {
        if (type == AbrState.PREFERRED_TYPE) {
            return "pending";
        }
        if (type == AbrState.ALT_TYPE) {
            return "delta";
        }
        if (type == AbrState.PATCHED_TYPE) {
            return "patched";
        }
        throw new IllegalArgumentException("No extension for language file type " + type);
    }

    /** The type an extension names; a name without one is a final pack. */
    static Integer typeOf(String extension) {
        // Matcher group 5 yields null for a name that ends at the format, such as
        // en.42.ab12.langpack.
        if (extension == null) {
            return AbrState.DEFAULT_TYPE;
        }
        switch (extension) {
            case "pending":
                return AbrState.PREFERRED_TYPE;
            case "delta":
                return AbrState.ALT_TYPE;
            // Every other string, not only "patched", maps to PATCHED_TYPE; names parsed by the
            // pattern can only bring "patched" here.
            default:
                return AbrState.PATCHED_TYPE;
        }
    }
}
