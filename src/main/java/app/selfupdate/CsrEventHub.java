/*
 * Turns each emitter event name into a one-off analytics event, tagged with the surface read from
 * the marker binding's key tag on every call.
 */
package app.selfupdate;

/** The events of a client-ranked stories emitter, each a "csr_emitter" analytics event with its surface. */
public final class CsrEventHub {
    public final CsrMarkerBinding markerBinding;

    public CsrEventHub(CsrMarkerBinding markerBinding) {
        this.markerBinding = markerBinding;
    }

    public void logEvent(String event) {
        new EventLogger("csr_emitter").putString("event", event).putString("surface", this.markerBinding.key.tag).log();
    }
}
