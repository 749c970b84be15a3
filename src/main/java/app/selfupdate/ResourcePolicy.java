/*
 * Stateless download rule whose result depends only on the arguments passed in.
 */
package app.selfupdate;

/**
 * When a resource may be downloaded: a fetch asked for with the default network types on any
 * network, a background prefetch (any other types) only off metered networks unless the config
 * allows it.
 */
public final class ResourcePolicy {
    public boolean allowsDownload(Integer networkTypes, boolean metered, PrefetchConfig config) {
        // Any one condition allows the download; the config is read only when the first two fail.
        // For example, other types on a metered network with the config off gives false.
        return networkTypes == NetworkTypes.DEFAULT_PRIORITY || !metered || config.prefetchOnMetered();
    }
}
