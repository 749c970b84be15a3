/*
 * Fades the owning view's instruction text to fully transparent.
 */
package app.selfupdate;

public final class HideInstructionRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.facecast.liveplatform.plugin.FacecastLivePlatformInstructionPlugin$1";

    /**
     * InstructionPluginView keeps one instance so removeCallbacks can cancel its pending posts by
     * identity.
     */
    public final InstructionPluginView view;

    public HideInstructionRunnable(InstructionPluginView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        InstructionTextView textView = this.view.textView;
        textView.animate().alpha(0.0f);
    }
}
