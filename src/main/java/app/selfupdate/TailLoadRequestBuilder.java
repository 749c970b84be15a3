/*
 * Two public mutable fields, both null until set, read once by the TailLoadRequest constructor.
 */
package app.selfupdate;

/** Builds a {@link TailLoadRequest}. */
public final class TailLoadRequestBuilder {
    public FetchCause fetchCause;
    public RecentVpvHelper latestPage;
}
