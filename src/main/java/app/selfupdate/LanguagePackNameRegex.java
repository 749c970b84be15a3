/*
 * Holds the single pattern that parses language file names, plus a helper that gives a type's
 * extension quoted for use inside other patterns.
 */
package app.selfupdate;

import java.util.regex.Pattern;

/**
 * Patterns of language file names: {@code locale.release.checksum.format} and, but for a final
 * pack, the extensions of its type ({@code .pending}, {@code .delta}, {@code .patched}).
 */
public final class LanguagePackNameRegex {
    /** Groups: 1 locale, 2 release, 3 checksum, 4 format, 5 the last type extension (or none). */
    public static final Pattern NAME = Pattern.compile(
            "^([A-Za-z]{2,3}(?:_[A-Za-z0-9]+)*)\\.(\\d+)\\.([0-9a-f]+(?:_[0-9a-f]+)?)\\.(langpack|fbt)"
                    + "(?:\\.(?:pending|delta|patched))*?(?:\\.(pending|delta|patched))?$");

    private LanguagePackNameRegex() {
    }

    /** The pattern of the type's extension in a file name. */
    public static String forType(Integer type) {
        // Pattern.quote makes the extension match literally. Like LanguagePackExtension.forType,
        // this throws for the final type, which has no extension.
        return Pattern.quote(LanguagePackExtension.forType(type));
    }
}
