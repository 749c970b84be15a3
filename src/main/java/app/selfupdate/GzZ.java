/*
 * Assembled from thirteen collaborators, among them the platform LocationManager.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GzZ {
    public GzZ(_3LC v3LC, _0AN v0AN, _0AQ v0AQ, _0SZ v0SZ, _0SZ v0SZ2, android.location.LocationManager locationManager, GzV gzV, Fw5 fw5, Gz9 gz9, GyG gyG, GyF gyF, GzU gzU, Gy8 gy8) {
    }
}
