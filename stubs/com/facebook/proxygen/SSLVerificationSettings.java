// Stands in for com.facebook.proxygen.SSLVerificationSettings (the native HTTP stack's certificate checks).
package com.facebook.proxygen;

/**
 * How the native client checks certificates: the build time bounds how old a trusted one may be.
 */
public class SSLVerificationSettings {
    public final boolean enableTimestampVerification;
    public final boolean enforceCertKeyLengthVerification;
    public final long trustedReferenceTimestamp;

    public SSLVerificationSettings(boolean enableTimestampVerification, boolean enforceCertKeyLengthVerification,
            long trustedReferenceTimestamp) {
        this.enableTimestampVerification = enableTimestampVerification;
        this.enforceCertKeyLengthVerification = enforceCertKeyLengthVerification;
        this.trustedReferenceTimestamp = trustedReferenceTimestamp;
    }
}
