package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text view showing an instruction or caption over a player. */
public class InstructionTextView extends TextView {

    public InstructionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
