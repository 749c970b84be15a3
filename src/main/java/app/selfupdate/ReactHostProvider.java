/*
 * ReactHostManager implements this, and its get builds the host on demand.
 */
package app.selfupdate;

/** Gives the React instance manager the app's React screens run on. */
public interface ReactHostProvider {
    ReactInstanceManager get();
}
