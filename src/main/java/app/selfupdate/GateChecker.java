package app.selfupdate;

/**
 * A gate read by numeric key with options.
 */
public interface GateChecker {

    boolean isGatedIn(long key, ConfigKey options);
}
