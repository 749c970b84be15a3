/*
 * Forwards the stored message to onInstructionHidden on the wrapper's listener.
 */
package app.selfupdate;

import com.facebook.cameracore.mediapipeline.services.instruction.interfaces.InstructionServiceListenerWrapper;

public final class InstructionMessageRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.cameracore.mediapipeline.services.instruction.interfaces.InstructionServiceListenerWrapper$3";
    public final InstructionServiceListenerWrapper listenerWrapper;
    public final String message;

    public InstructionMessageRunnable(InstructionServiceListenerWrapper wrapper, String message) {
        this.listenerWrapper = wrapper;
        this.message = message;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs rather than when it is built, so a listener
        // removed before then means nothing is called.
        InstructionListener listener = this.listenerWrapper.mListener;
        if (listener != null) {
            listener.onInstructionHidden(this.message);
        }
    }
}
