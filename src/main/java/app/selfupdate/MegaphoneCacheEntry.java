package app.selfupdate;

/**
 * When the megaphone fetched for a location expires. Nothing in the app shows a megaphone, so its
 * content is not kept.
 */
public final class MegaphoneCacheEntry {
    public final long expiresAt;

    public MegaphoneCacheEntry(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
