/*
 * Frame that forwards instruction text to its first child.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows an instruction or caption over a player in the text view it holds; a text resource id of
 * 0 is no text.
 */
public class InstructionTextView extends FrameLayout {
    private TextView text;

    public InstructionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a TextView; calling setText or getText before inflation finishes
        // finds the field still null.
        this.text = (TextView) getChildAt(0);
    }

    public void setText(int resId) {
        // An id of 0 shows an empty string rather than being looked up as a resource.
        setText(resId == 0 ? "" : getResources().getText(resId));
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public CharSequence getText() {
        return text.getText();
    }
}
