/*
 * The static volatile slots make the opening thread's writes visible to every thread that later
 * reads them.
 */
package app.selfupdate;

/** The map's opened disk cache and the thread that opened it. */
public final class CacheHolder {
    public static volatile JournalCache cache;
    public static volatile Thread thread;

    private CacheHolder() {
    }
}
