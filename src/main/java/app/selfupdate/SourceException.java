/*
 * A MediaException subtype with only the implicit no-argument constructor, so no message or cause.
 */
package app.selfupdate;

public final class SourceException extends MediaException {
}
