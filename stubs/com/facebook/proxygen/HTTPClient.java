// Stands in for com.facebook.proxygen.HTTPClient (the native HTTP stack's client).
package com.facebook.proxygen;

import java.util.Objects;

/**
 * The native HTTP client, built from its settings. Proxy settings may change between requests;
 * the client is started again when they differ from those it was started with.
 */
public class HTTPClient {
    public final EventBase mEventBase;
    public final Builder mSettings;
    private boolean mInitialized;
    private String mProxy = "";
    private String mSecureProxy = "";
    private String mBypassProxyDomains;
    private String mStartedWith;

    private HTTPClient(Builder builder) {
        this.mEventBase = builder.mEventBase;
        this.mSettings = builder;
    }

    public synchronized void init() {
        mInitialized = true;
        mStartedWith = proxyState();
    }

    public synchronized void setProxy(String host, int port, String user, String password) {
        mProxy = host + ":" + port + ":" + user + ":" + password;
    }

    public synchronized void setSecureProxy(String host, int port, String user, String password) {
        mSecureProxy = host + ":" + port + ":" + user + ":" + password;
    }

    public synchronized void setBypassProxyDomains(String domains) {
        mBypassProxyDomains = domains;
    }

    /** Starts the client again when its proxy settings changed; true when it did. */
    public synchronized boolean reInitializeIfNeeded() {
        String now = proxyState();
        if (!mInitialized || Objects.equals(now, mStartedWith)) {
            return false;
        }
        mStartedWith = now;
        return true;
    }

    private String proxyState() {
        return mProxy + "|" + mSecureProxy + "|" + mBypassProxyDomains;
    }

    public static class Builder {
        public EventBase mEventBase;
        public PersistentSSLCacheSettings mPersistentSSLCacheSettings;
        public PersistentSSLCacheSettings mPersistentDNSCacheSettings;
        public boolean mEnableHTTP2;
        public boolean mEnableHTTP3;
        public boolean mShouldOverrideTlsHTTP2;
        public boolean mTlsHTTP2Override;
        public boolean mShouldOverrideFizzHTTP2Static;
        public boolean mFizzHTTP2StaticOverride;
        public boolean mIsHTTPSEnforced;
        public int mMaxIdleHTTPSessions;
        public int mMaxIdleHTTP2Sessions;
        public String[] mPreConnects;
        public NetworkStatusMonitor mNetworkStatusMonitor;
        public boolean mEnableTransportCallbacks;
        public SSLVerificationSettings mSSLVerificationSettings;
        public int mMaxConcurrentOutgoingStreams;
        public QuicSettings mQuicSettings;
        public ConnQualityConfig mConnQualityConfig;
        public boolean mDnsCacheEnabled;
        public FizzSettings mFizzSettings;
        public RootCACallbacks mRootCACallbacks;
        public byte[][] mUserInstalledCertificates;

        /**
         * In this stub setFlowControl ignores all four arguments and returns the builder
         * unchanged, whereas the real builder keeps the flow control settings for the client it
         * builds.
         */
        public Builder setFlowControl(boolean enabled, int sessionWindow, int streamWindow, boolean autotune) {
            return this;
        }

        /**
         * The sandbox flag is ignored here too, unlike the real builder, which records it.
         */
        public Builder setIsSandbox(boolean isSandbox) {
            return this;
        }

        public HTTPClient build() {
            return new HTTPClient(this);
        }
    }
}
