/*
 * Names the two language file formats; mValue is the text used as the format part of a file name.
 */
package app.selfupdate;

/**
 * The kinds of language files: the downloaded string pack, and the on-demand FBT pack.
 */
public enum LanguagePackFormat {
    LANGPACK("langpack"),
    FBT("fbt");

    public final String mValue;

    LanguagePackFormat(String value) {
        this.mValue = value;
    }
}
