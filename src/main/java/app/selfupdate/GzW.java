/*
 * Assembled from ten collaborators, two of which share the _0SZ type.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GzW {
    public GzW(_3LC v3LC, _0AN v0AN, _0AQ v0AQ, _0SZ v0SZ, _0SZ v0SZ2, GzV gzV, GyG gyG, GyF gyF, GzU gzU, Gy8 gy8) {
    }
}
