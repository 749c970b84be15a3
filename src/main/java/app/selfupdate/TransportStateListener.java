/*
 * Turns transport events into on and off notifications to the broadcast controller's notifier and
 * remembers the last one it sent.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.transport.SpeedTestStatus;
import com.facebook.mediastreaming.opt.transport.TransportCallbacks;
import com.facebook.mediastreaming.opt.transport.TransportError;
import com.facebook.mediastreaming.opt.transport.TransportEvent;

public final class TransportStateListener implements TransportCallbacks {
    public final BroadcastController owner;
    /**
     * True after an on notification and false after an off notification; it starts as false.
     */
    private boolean previousState;

    public TransportStateListener(BroadcastController owner) {
        this.owner = owner;
        this.previousState = false;
    }

    @Override
    public void onSpeedTestResult(SpeedTestStatus status) {
        // No action needed
    }

    @Override
    public void onTransportEvent(TransportEvent event, TransportError error) {
        boolean stateChanged = false;
        // Events are matched by their ordinal position.
        switch (event.ordinal()) {
            // Ordinal 1 sends an on notification every time, even if one was already sent.
            case 1:
                owner.notifier.notifyState(true);
                stateChanged = true;
                break;
            // Ordinals 3 and 4 send an off notification only after an on. For example, the
            // sequence 1, 3, 4 sends on and then one off, while 3 on its own sends nothing.
            case 3:
            case 4:
                if (previousState) {
                    owner.notifier.notifyState(false);
                    stateChanged = true;
                }
                break;
        }
        if (stateChanged) {
            previousState = (event.ordinal() == 1);
        }
    }
}
