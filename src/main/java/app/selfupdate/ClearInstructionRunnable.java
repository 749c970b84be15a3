/*
 * Forwards a clear request to the wrapper's listener as read at run time, so the listener set when
 * the task runs is used, and a null listener skips the call.
 */
package app.selfupdate;

import com.facebook.cameracore.mediapipeline.services.instruction.interfaces.InstructionServiceListenerWrapper;

public final class ClearInstructionRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.cameracore.mediapipeline.services.instruction.interfaces.InstructionServiceListenerWrapper$5";
    public final InstructionServiceListenerWrapper listenerWrapper;

    public ClearInstructionRunnable(InstructionServiceListenerWrapper wrapper) {
        this.listenerWrapper = wrapper;
    }

    @Override
    public final void run() {
        InstructionListener listener = this.listenerWrapper.mListener;
        if (listener != null) {
            listener.clearInstruction();
        }
    }
}
