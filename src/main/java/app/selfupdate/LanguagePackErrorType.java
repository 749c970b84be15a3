/*
 * Lists the reasons a language file fetch can fail; each reason's text is the lowercase form of
 * its constant's name.
 */
package app.selfupdate;

/**
 * Why a language or resource file could not be had.
 */
public enum LanguagePackErrorType {
    GENERIC("generic"),
    NO_NETWORK("no_network"),
    NOT_FOUND("not_found"),
    DOWNLOAD_FAILED("download_failed"),
    CHECKSUM_MISMATCH("checksum_mismatch");

    public final String text;

    LanguagePackErrorType(String text) {
        this.text = text;
    }
}
