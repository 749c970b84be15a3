/*
 * get returns Object, so callers cast the value themselves.
 */
package app.selfupdate;

/** Gives a yes/no/unset value (a TriState) each time it is asked. */
public interface TriStateProvider {
    Object get();
}
