/*
 * Unchecked, so it can be thrown through methods that declare only IOException, such as the
 * download handlers. Both constructors store the category in mCategory, and the second also keeps
 * the cause.
 */
package app.selfupdate;

/**
 * A language or resource file could not be had; the category tells why.
 */
public class LanguagePackException extends RuntimeException {
    public final LanguagePackErrorType mCategory;

    public LanguagePackException(LanguagePackErrorType category, String message) {
        super(message);
        this.mCategory = category;
    }

    public LanguagePackException(Throwable cause, LanguagePackErrorType category, String message) {
        super(message, cause);
        this.mCategory = category;
    }
}
