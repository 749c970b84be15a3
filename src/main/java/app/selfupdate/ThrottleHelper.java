package app.selfupdate;

/**
 * Made once by each ThrottledProgress when it is built; it carries no state of its own.
 */
public final class ThrottleHelper {
}
