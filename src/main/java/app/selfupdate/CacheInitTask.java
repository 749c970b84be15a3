/*
 * Stateless Runnable that, when run, asks the shared HeroServiceClient instance to initialize its
 * cache.
 */
package app.selfupdate;

/**
 * The video player service's deferred cache setup: tells the connected service to set its cache
 * up, off the connect path.
 */
public final class CacheInitTask implements Runnable {
    @Override
    public void run() {
        HeroServiceClient.initializeCache(HeroServiceClient.instance);
    }
}
