/*
 * Its constructor takes GHi, GHg, GHF, _0dv and an Android LruCache, and keeps none of them;
 * static A05 starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GHY {
    public static InjectionState A05;

    public GHY(GHi gHi, GHg gHg, GHF gHF, _0dv v0dv, android.util.LruCache lruCache) {
    }
}
