/*
 * A horizontal bar built in code with three parts: a back button hidden until setHasBackButton, a
 * title that takes the remaining width, and a row of buttons rebuilt from specs. Every press goes
 * to the single listener; the back button reports a null spec, and each spec button reports its
 * own. A custom title view takes the title's place at index 1, next to the back button.
 */
package surfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.widget.titlebar.TitleBarButtonSpec;

import java.util.List;

/**
 * The confirmation screen's title bar: a back button, the title (or a view in its place) and the
 * buttons of its specs; a press on the back button or a button goes to the toolbar listener.
 */
public class TitleBar extends LinearLayout {
    /** Told of presses on the bar's buttons; the back button is index -1. */
    public interface OnToolbarButtonListener {
        void onButtonClicked(View view, TitleBarButtonSpec spec);
    }

    private final Button backButton;
    private final TextView titleView;
    private final LinearLayout buttons;
    private View customTitle;
    private OnToolbarButtonListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        backButton = new Button(context);
        backButton.setText("<");
        backButton.setVisibility(GONE);
        // The listener is read when the button is pressed, so a listener set later still receives
        // presses; presses made before any listener is set are dropped.
        backButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonClicked(v, null);
            }
        });
        titleView = new TextView(context);
        buttons = new LinearLayout(context);
        addView(backButton);
        // Zero width with weight 1 lets the title fill whatever the back button and the button row
        // leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons);
    }

    public void setHasBackButton(boolean hasBack) {
        backButton.setVisibility(hasBack ? VISIBLE : GONE);
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setCustomTitleView(View view) {
        // The old custom view is removed first, so repeated calls never leave two views.
        if (customTitle != null) {
            removeView(customTitle);
        }
        customTitle = view;
        // Passing null brings the plain title back.
        titleView.setVisibility(view == null ? VISIBLE : GONE);
        if (view != null) {
            addView(view, 1);
        }
    }

    public void setButtonSpecs(List specs) {
        // Earlier buttons are removed first, so each call replaces the whole row; an empty list
        // leaves no buttons.
        buttons.removeAllViews();
        for (Object item : specs) {
            TitleBarButtonSpec spec = (TitleBarButtonSpec) item;
            Button button = new Button(getContext());
            button.setText(spec.text);
            button.setContentDescription(spec.contentDescription);
            button.setEnabled(spec.enabled);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onButtonClicked(v, spec);
                }
            });
            buttons.addView(button);
        }
    }

    public void clearButtonSpecs() {
        buttons.removeAllViews();
    }

    public void setOnToolbarButtonListener(OnToolbarButtonListener listener) {
        this.listener = listener;
    }
}
