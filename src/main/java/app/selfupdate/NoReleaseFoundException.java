/*
 * Unchecked exception whose message puts a fixed label before the given detail.
 */
package app.selfupdate;

public final class NoReleaseFoundException extends RuntimeException {
    public NoReleaseFoundException(String text) {
        super("No Release Found: ".concat(text));
    }
}
