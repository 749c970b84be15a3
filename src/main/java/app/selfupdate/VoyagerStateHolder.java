/*
 * Shared slot for the open endpoint fragment, set in onCreate and cleared in onDestroy.
 */
package app.selfupdate;

import javax.inject.Singleton;

@Singleton
public final class VoyagerStateHolder {
    public static volatile VoyagerStateHolder instance;

    public VoyagerFragmentRef callbackHolder;
}
