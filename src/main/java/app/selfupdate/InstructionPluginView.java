/*
 * Shows instruction text on a handler: showInstruction posts the text and schedules its fade-out,
 * and clearInstruction fades it out at once. Both cancel any pending fade first; the other
 * callbacks do nothing.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

public final class InstructionPluginView extends StyledFrameLayout implements InstructionListener {
    private final Runnable hideRunnable;
    public Handler handler;
    public final InstructionTextView textView;

    public InstructionPluginView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ServiceLocator.get(getContext());
        this.handler = MainHandlerProvider.get();
        inflateLayout(2132345451);
        this.textView = (InstructionTextView) findChildView(2131366088);
        // A single hide instance lets removeCallbacks find and cancel every pending post of it.
        this.hideRunnable = new HideInstructionRunnable(this);
    }

    @Override
    public final void clearInstruction() {
        // The pending delayed hide is dropped and the same runnable is posted to run without
        // delay.
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.post(this.hideRunnable);
    }

    @Override
    public final void onInstructionHidden(String str) {
    }

    @Override
    public final void onInstructionShown(String str) {
    }

    @Override
    public final void onStateChanged(InstructionPayload instructionPayload) {
    }

    @Override
    public final void showInstruction(InstructionType instructionType, float durationSeconds) {
        // Cancelling first stops an earlier scheduled hide from cutting the new instruction short.
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.post(new InstructionTextRunnable(this, instructionType));
        // Seconds become milliseconds by truncation: 2.5 gives 2500 ms and 0.0015 gives 1 ms.
        this.handler.postDelayed(this.hideRunnable, (long) (durationSeconds * 1000.0f));
    }
}
