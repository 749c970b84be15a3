// Stands in for com.facebook.proxygen.PersistentSSLCacheSettings (the native HTTP stack's on-disk session caches).
package com.facebook.proxygen;

/**
 * Where and how big an on-disk cache of the native client is (TLS sessions, DNS answers).
 */
public class PersistentSSLCacheSettings {
    public final String filename;
    public final int cacheCapacity;
    public final int syncInterval;
    public final boolean enableCrossDomainTickets;

    private PersistentSSLCacheSettings(Builder builder) {
        this.filename = builder.filename;
        this.cacheCapacity = builder.cacheCapacity;
        this.syncInterval = builder.syncInterval;
        this.enableCrossDomainTickets = builder.enableCrossDomainTickets;
    }

    public static class Builder {
        final String filename;
        public int cacheCapacity;
        public int syncInterval;
        public boolean enableCrossDomainTickets;

        public Builder(String filename) {
            this.filename = filename;
        }

        public PersistentSSLCacheSettings build() {
            return new PersistentSSLCacheSettings(this);
        }
    }
}
