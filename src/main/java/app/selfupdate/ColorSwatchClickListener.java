/*
 * Moves the picker's single selection to the clicked swatch, clearing the previous one first. It
 * then logs the chosen color's red, green and blue components to the picker's analytics.
 */
package app.selfupdate;

import android.view.View;

public final class ColorSwatchClickListener implements View.OnClickListener {
    public final ColorSwatchLayout picker;
    public final ColorSwatchView swatch;

    public ColorSwatchClickListener(ColorSwatchLayout picker, ColorSwatchView swatch) {
        this.picker = picker;
        this.swatch = swatch;
    }

    @Override
    public final void onClick(View view) {
        if (picker.selected != null) {
            picker.selected.setSelected(false);
        }

        picker.selected = swatch;

        picker.selected.setSelected(true);

        ColorSwatchLayout swatchLayout = picker;
        int i = swatchLayout.selected.color;
        // Alpha is dropped: for 0xFF3366CC the logged components are 51, 102 and 204.
        String concat = StringUtils2.concatAll("Select Color: ", ((0xff0000 & i) >> 16), ",", ((0xff00 & i) >> 8), ",", (i & 0xff));
        swatchLayout.analytics.logEvent(null, concat, "doodling", null);
    }
}
