/*
 * Immutable bundle that carries a warmed-up player's listener together with the state and error
 * code it is to be given, so the call can be made later.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.ServicePlayerState;
import com.facebook.video.heroplayer.service.WarmUpPlayerListener;

/**
 * A player error queued for a warmed-up player's listener: the player's state and the error code.
 */
public final class StateErrorCall {
    public final WarmUpPlayerListener listener;
    public final ServicePlayerState state;
    public final String errorCode;

    public StateErrorCall(WarmUpPlayerListener listener, ServicePlayerState state, String errorCode) {
        this.listener = listener;
        this.state = state;
        this.errorCode = errorCode;
    }
}
