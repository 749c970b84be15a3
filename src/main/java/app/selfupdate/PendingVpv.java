/*
 * Holds one view waiting for acknowledgement; payload and metadata are fixed when it is made,
 * while the timestamp, type, event id, key and persistence flag are filled in afterwards.
 */
package app.selfupdate;

/**
 * A VPV waiting for the server's ack: its JSON payload and event-id metadata, when it was queued,
 * and whether it is kept in SQLite.
 */
public final class PendingVpv {
    public final String payload;
    public final String metadata;
    /**
     * Zero until set; isPersisted starts false.
     */
    public long timestampMs;
    public String type;
    public String eventId;
    public String vpvKey;
    public boolean isPersisted;

    public PendingVpv(String payload, String metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }
}
