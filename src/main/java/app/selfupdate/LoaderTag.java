/*
 * Holds one thread-name constant; the private constructor stops instances.
 */
package app.selfupdate;

/** Names of the story loader's threads. */
public final class LoaderTag {
    public static final String TAG = "crf_data_loader";

    private LoaderTag() {
    }
}
