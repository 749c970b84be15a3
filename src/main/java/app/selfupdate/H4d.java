/*
 * Assembled from the Context and seven collaborators, one of them an H4m.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4d {
    public H4d(android.content.Context context, H4m h4m, H4z h4z, H4n h4n, H4j h4j, Go3 go3, Fn7 fn7, H5A h5A) {
    }
}
