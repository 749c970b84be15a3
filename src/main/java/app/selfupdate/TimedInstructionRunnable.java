/*
 * Delivers a show request: when run, it reads the wrapper's current listener, turns the int
 * ordinal into an InstructionType and passes it along with the float.
 */
package app.selfupdate;

import com.facebook.cameracore.mediapipeline.services.instruction.interfaces.InstructionServiceListenerWrapper;

public final class TimedInstructionRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.cameracore.mediapipeline.services.instruction.interfaces.InstructionServiceListenerWrapper$1";
    public final InstructionServiceListenerWrapper listenerWrapper;
    public final int instructionOrdinal;
    public final float delaySeconds;

    public TimedInstructionRunnable(InstructionServiceListenerWrapper wrapper, int instructionOrdinal, float delaySeconds) {
        this.listenerWrapper = wrapper;
        this.instructionOrdinal = instructionOrdinal;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public final void run() {
        InstructionListener listener = this.listenerWrapper.mListener;
        if (listener != null) {
            int ordinal = this.instructionOrdinal;
            // Any ordinal outside 0..43 becomes None instead of throwing: 2 gives NodHead, while
            // -1 or 44 give None. InstructionPluginView treats the float as the seconds before its
            // hide runs.
            listener.showInstruction(ordinal >= 0 && ordinal < InstructionType.values().length ? InstructionType.values()[ordinal] : InstructionType.None, this.delaySeconds);
        }
    }
}
