package com.facebook.ssl.openssl.heartbleed;

import app.selfupdate.CrashReporterProvider;

import javax.net.ssl.SSLContext;

/** Stand-in for the native heartbleed fix: the platform's TLS needs none, so none applies. */
public class HeartbleedMitigation {
    private final CrashReporterProvider reporter;

    public HeartbleedMitigation(CrashReporterProvider reporter) {
        this.reporter = reporter;
    }

    /** Whether the native fix can be applied here. */
    public boolean A02() {
        return false;
    }

    public void A01(SSLContext context) {
        reporter.softReport("heartbleed", "no native fix for " + context.getProtocol());
    }
}
