package app.selfupdate;

/**
 * Logger2 subtype that the base log method tells apart by type.
 */
public final class DebugLogger extends Logger2 {
}
