/*
 * Has one static StoreInstance and is assembled from the Context and nine further collaborators.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4X {
    public static StoreInstance A01;

    public H4X(Injector injector, android.content.Context context, H4Z h4Z, H4m h4m, H4y h4y, H5R h5R, H5S h5S, Gr8 gr8, Fn8 fn8, Object object) {
    }
}
