/*
 * Marker subclass: makeAccessible sees that it is not an UnsafeAccessor and only calls
 * setAccessible.
 */
package app.selfupdate;

public final class FallbackAccessor extends AccessibleObjectAccessor {
}
