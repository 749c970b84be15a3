/*
 * Sets the instruction text view to the string resource chosen for an InstructionType, then fades
 * the text to full opacity. InstructionPluginView.showInstruction posts it, and
 * HideInstructionRunnable later fades the same view back to transparent.
 */
package app.selfupdate;

public final class InstructionTextRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.facecast.liveplatform.plugin.FacecastLivePlatformInstructionPlugin$2";
    public final InstructionPluginView view;
    /**
     * Fixed when showInstruction builds the task, so each post shows its own instruction even if
     * others follow it.
     */
    public final InstructionType instruction;

    public InstructionTextRunnable(InstructionPluginView view, InstructionType instruction) {
        this.view = view;
        this.instruction = instruction;
    }

    @Override
    public final void run() {
        // Ordinals with no case keep this initial value of 0.
        int stringResId = 0;
        InstructionTextView instructionTextView = this.view.textView;
        // The switch keys on the enum's ordinal, not its stored value; the two are equal for every
        // constant, so NodHead (ordinal 2) picks the case 2 id and TapToPlace picks case 15.
        // Moving or inserting a constant before the end shifts every later ordinal and pairs it
        // with a different string without any error.
        switch (this.instruction.ordinal()) {
            case 1:
                stringResId = 2131890152;
                break;
            case 2:
                stringResId = 2131890158;
                break;
            case 3:
                stringResId = 2131890159;
                break;
            case 4:
                stringResId = 2131890161;
                break;
            case 5:
                stringResId = 2131890163;
                break;
            case 6:
                stringResId = 2131890167;
                break;
            case 7:
                stringResId = 2131890170;
                break;
            case 8:
                stringResId = 2131890168;
                break;
            case 9:
                stringResId = 2131890171;
                break;
            case 10:
                stringResId = 2131890183;
                break;
            case 11:
                stringResId = 2131890179;
                break;
            case 12:
                stringResId = 2131890169;
                break;
            case 14:
                stringResId = 2131890172;
                break;
            case 15:
                stringResId = 2131890174;
                break;
            case 16:
                stringResId = 2131890154;
                break;
            case 17:
                stringResId = 2131890147;
                break;
            case 18:
                stringResId = 2131890149;
                break;
            case 19:
                stringResId = 2131890145;
                break;
            case 20:
                stringResId = 2131890182;
                break;
            case 21:
                stringResId = 2131890143;
                break;
            case 22:
                stringResId = 2131890164;
                break;
            case 23:
                stringResId = 2131890178;
                break;
            case 24:
                stringResId = 2131890165;
                break;
            case 25:
                stringResId = 2131890153;
                break;
            case 26:
                stringResId = 2131890157;
                break;
            case 27:
                stringResId = 2131890151;
                break;
            case 28:
                stringResId = 2131890156;
                break;
            case 29:
                stringResId = 2131890173;
                break;
            case 30:
                stringResId = 2131890175;
                break;
            case 31:
                stringResId = 2131890144;
                break;
            case 32:
                stringResId = 2131890176;
                break;
            case 33:
                stringResId = 2131890166;
                break;
            case 34:
                stringResId = 2131890181;
                break;
            case 35:
                stringResId = 2131890180;
                break;
            case 36:
                stringResId = 2131890177;
                break;
            case 37:
                stringResId = 2131890150;
                break;
            case 38:
                stringResId = 2131890160;
                break;
            case 39:
                stringResId = 2131890155;
                break;
            case 40:
                stringResId = 2131890146;
                break;
            case 41:
            // DolceK and MaryJoK, ordinals 41 and 42, share one string resource.
            case 42:
                stringResId = 2131890148;
                break;
            case 43:
                stringResId = 2131890162;
                break;
        }
        instructionTextView.setText(stringResId);
        InstructionTextView instructionTextView2 = this.view.textView;
        // The text is set before the fade-in starts, so the new words appear as the view becomes
        // opaque; this mirrors the fade to 0 in HideInstructionRunnable.
        instructionTextView2.animate().alpha(1.0f);
    }
}
