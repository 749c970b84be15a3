/*
 * Parses a language file name once with LanguagePackNameRegex.NAME and reads each part from the
 * matcher's groups. buildName builds a name from parts, so parsing a built name gives back the
 * same locale, release, checksum and type. The getters assume the name matched; if it did not,
 * every group call throws IllegalStateException.
 */
package app.selfupdate;

import java.util.regex.Matcher;

/**
 * A language file by its name, which carries the locale (matcher group 1), the strings release,
 * the content checksum, the format and the type.
 */
public final class LanguagePackFile {
    public final String fileName;
    public final Matcher matcher;

    public LanguagePackFile(String fileName) {
        this.fileName = fileName;
        this.matcher = LanguagePackNameRegex.NAME.matcher(fileName);
        // The result of matches() is not kept, but the call is needed before the getters can read
        // groups.
        this.matcher.matches();
    }

    /** The name of the file for the pack of a locale and release with the content checksum, of the type. */
    public static String buildName(String locale, int release, String checksum, Integer type) {
        String name = locale + "." + release + "." + checksum + "." + LanguagePackFormat.LANGPACK.mValue;
        // Example: en_US, 42, ab12 and PREFERRED_TYPE give en_US.42.ab12.langpack.pending; with
        // DEFAULT_TYPE the name ends at langpack. Built names always use the langpack format.
        return type == AbrState.DEFAULT_TYPE ? name : name + "." + LanguagePackExtension.forType(type);
    }

    public LanguagePackFormat getFormat() {
        // Any format other than fbt counts as LANGPACK; the pattern allows only these two.
        return LanguagePackFormat.FBT.mValue.equals(matcher.group(4)) ? LanguagePackFormat.FBT : LanguagePackFormat.LANGPACK;
    }

    public Integer getType() {
        return LanguagePackExtension.typeOf(matcher.group(5));
    }

    public int getRelease() {
        // The pattern accepts any run of digits, and parseInt throws NumberFormatException for a
        // release beyond int range.
        return Integer.parseInt(matcher.group(2));
    }

    public String getChecksum() {
        return matcher.group(3);
    }
}
