package app.selfupdate;

/**
 * Checks the caller context handed along with a request and reports when it is missing or
 * incomplete.
 */
public interface CallerContextValidator {
    void verify(Object callerContext, boolean flag);
}
