/*
 * Forwards the stored id to onInstructionShown on the wrapper's listener.
 */
package app.selfupdate;

import com.facebook.cameracore.mediapipeline.services.instruction.interfaces.InstructionServiceListenerWrapper;

public final class InstructionIdRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.cameracore.mediapipeline.services.instruction.interfaces.InstructionServiceListenerWrapper$4";
    public final InstructionServiceListenerWrapper listenerWrapper;
    public final String instructionId;

    public InstructionIdRunnable(InstructionServiceListenerWrapper wrapper, String instructionId) {
        this.listenerWrapper = wrapper;
        this.instructionId = instructionId;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs rather than when it is built, so a listener
        // removed before then means nothing is called.
        InstructionListener listener = this.listenerWrapper.mListener;
        if (listener != null) {
            listener.onInstructionShown(this.instructionId);
        }
    }
}
