/*
 * Receives instruction events, which the wrapper's runnables forward when a listener is set.
 */
package app.selfupdate;

public interface InstructionListener {
    void clearInstruction();
    void onStateChanged(InstructionPayload payload);
    void onInstructionShown(String message);
    void onInstructionHidden(String message);
    void showInstruction(InstructionType type, float delaySeconds);
}
