/*
 * Mutable record of one fetch failure; source and reason default to "unknown".
 */
package app.selfupdate;

public final class FetchFailureInfo {
    public long timestampMs;
    public FetchErrorState errorState;
    public String requestId;
    public Throwable failure;
    public String source = "unknown";
    public String reason = "unknown";
}
