/*
 * A horizontal LinearLayout that tracks the selected colour. State is set in two ways: when a
 * swatch that is already selected is added here, or when a child swatch becomes selected through
 * its own setSelected.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The doodle colour picker: a row of colour swatches, one of them selected; {@link #state} is the
 * selected colour (null before any). Picks are logged through the app's analytics logger.
 */
public class ColorSwatchLayout extends LinearLayout {
    public final List<ColorSwatchView> swatches = new ArrayList<>();
    public ColorSwatchView selected;
    public ColorState state;
    public final AnalyticsLogger analytics;

    public ColorSwatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The analytics logger is the service registered under 17595, looked up in the scope that
        // ServiceLocator.get returns for this context.
        this.analytics = (AnalyticsLogger) ServiceLocator.get(0, 17595, ServiceLocator.get(context));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This catches swatches that were selected before they were attached, because setSelected
        // only updates a parent the swatch already has.
        if (child instanceof ColorSwatchView && child.isSelected()) {
            state = new ColorState(((ColorSwatchView) child).color);
        }
    }
}
