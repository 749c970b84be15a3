// Stands in for the live streaming library's session (the native RTMP broadcast session).
package com.facebook.video.common.rtmpstreamer;

/**
 * One live broadcast session. The app tells it when the stream is interrupted and resumed, and asks
 * it for the current network state: 0 while the stream can send, 1 while it is interrupted or
 * stopped.
 */
public abstract class AndroidLiveStreamingSession {
    private volatile boolean interrupted;

    public void sendStreamInterrupted() {
        interrupted = true;
    }

    public void sendStreamInterruptionEnded() {
        interrupted = false;
    }

    public int getCurrentNetworkState(boolean streamingStopped) {
        return streamingStopped || interrupted ? 1 : 0;
    }
}
