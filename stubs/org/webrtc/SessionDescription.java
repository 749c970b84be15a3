// Stands in for org.webrtc.SessionDescription (WebRTC's Java API, native library): one SDP offer or answer.
package org.webrtc;

/**
 * An SDP session description and whether it is an offer or an answer, as WebRTC's Java API holds it.
 */
public class SessionDescription {

    /** The role of the description in the offer/answer exchange. */
    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER,
        ROLLBACK
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
