// Stands in for com.facebook.proxygen.FizzSettings (the native HTTP stack's TLS 1.3 settings).
package com.facebook.proxygen;

/**
 * The native client's TLS 1.3 (Fizz) settings.
 */
public class FizzSettings {
    public final boolean enabled;
    public final boolean sendEarlyData;
    public final boolean compatMode;
    public final int maxPskUses;
    public final boolean useJavaCrypto;
    public final boolean persistentCacheEnabled;
    public final PersistentSSLCacheSettings cacheSettings;

    private FizzSettings(Builder builder) {
        this.enabled = builder.enabled;
        this.sendEarlyData = builder.sendEarlyData;
        this.compatMode = builder.compatMode;
        this.maxPskUses = builder.maxPskUses;
        this.useJavaCrypto = builder.useJavaCrypto;
        this.persistentCacheEnabled = builder.persistentCacheEnabled;
        this.cacheSettings = builder.cacheSettings;
    }

    public static class Builder {
        public boolean enabled;
        public boolean sendEarlyData;
        public boolean compatMode;
        public int maxPskUses;
        public boolean useJavaCrypto;
        public boolean persistentCacheEnabled;
        public PersistentSSLCacheSettings cacheSettings;

        public FizzSettings build() {
            return new FizzSettings(this);
        }
    }
}
