/*
 * Assembled from the Context and five collaborators, H4m among them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H54 {
    public H54(android.content.Context context, H4m h4m, H4Z h4Z, H5R h5R, H4y h4y, H5S h5S) {
    }
}
