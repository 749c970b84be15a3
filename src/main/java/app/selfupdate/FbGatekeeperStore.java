/*
 * One lookup of a boolean gate by a long key.
 */
package app.selfupdate;

/** A gatekeeper read by its key: off unless set. */
public interface FbGatekeeperStore {
    boolean getBoolean(long key);
}
