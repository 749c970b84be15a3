/*
 * Assembled from fourteen collaborators, including an Android Handler and two _0SZ values.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gzu {
    public Gzu(_3LC v3LC, _0AN v0AN, _0AQ v0AQ, _0SZ v0SZ, Huw huw, _0SZ v0SZ2, android.os.Handler handler, GzV gzV, Fw5 fw5, Gz9 gz9, GyG gyG, GyF gyF, GzU gzU, Gy8 gy8) {
    }
}
