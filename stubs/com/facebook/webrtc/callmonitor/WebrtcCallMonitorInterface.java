// Stands in for the WebRTC call monitor interface of the maker's calling library; the code's
// implementation declares no members of it, so it has none here.
package com.facebook.webrtc.callmonitor;

public interface WebrtcCallMonitorInterface {
}
