/*
 * Empty class that implements the WebRTC call monitor interface and StatusMarker, and adds no
 * members.
 */
package app.selfupdate;

import com.facebook.webrtc.callmonitor.WebrtcCallMonitorInterface;

public final class CallMonitorStub implements WebrtcCallMonitorInterface, StatusMarker {
}
