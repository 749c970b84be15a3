/*
 * PrefKey2 implements extend by appending the segment to its own path.
 */
package app.selfupdate;

/** A preference key that longer keys are made from. */
public interface PrefKeyPath {
    PrefKey2 extend(String segment);
}
