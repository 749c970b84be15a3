/*
 * Holds one MSISDN header lookup: the number, its source and its expiry time.
 */
package app.selfupdate;

public final class HeadersResult {
    public long expiresAt;

    public String msisdn;

    public String source;

    public HeadersResult(long expiresAt, String msisdn, String source) {
        this.expiresAt = expiresAt;
        this.msisdn = msisdn;
        this.source = source;
    }
}
