/*
 * Holds, in final fields, what a create-session call sends: the SDP offer, app and session ids,
 * aspect ratio, and optional aperture server and port and mobile app id and version. The boxed
 * Integer and Float allow null.
 */
package app.selfupdate;

import org.webrtc.SessionDescription;

public final class CreateSessionRequest {
    public final String appId;
    public final String apertureServer;
    public final Integer aperturePort;
    public final Float aspectRatio;
    public final String mobileAppId;
    public final String mobileAppVersion;
    public final SessionDescription offer;
    public final String sessionId;

    /**
     * The argument order differs from the field order, so check each position when calling it.
     */
    public CreateSessionRequest(SessionDescription offerRaw, String appId, String sessionId, String apertureServer, Integer aperturePort, String mobileAppId, String mobileAppVersion, Float aspectRatio) {
        this.offer = offerRaw;
        this.appId = appId;
        this.sessionId = sessionId;
        this.apertureServer = apertureServer;
        this.aperturePort = aperturePort;
        this.mobileAppId = mobileAppId;
        this.mobileAppVersion = mobileAppVersion;
        this.aspectRatio = aspectRatio;
    }
}
