/*
 * Result of session creation: the remote SDP answer, the screen width and height, and the labels
 * of the input and lifecycle channels.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.webrtc.SessionDescription;

public final class NativePlayerSession {
    public String inputChannelLabel;
    public String lifecycleChannelLabel;
    public SessionDescription description;
    public int width;
    public int height;

    public NativePlayerSession(SessionDescription description, int width, int height, Map map, String inputChannelLabel, String lifecycleChannelLabel) {
        this.description = description;
        this.width = width;
        this.height = height;
        ImmutableMap.copyOf(map);
        this.inputChannelLabel = inputChannelLabel;
        this.lifecycleChannelLabel = lifecycleChannelLabel;
    }
}
