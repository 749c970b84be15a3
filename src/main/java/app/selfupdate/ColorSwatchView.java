/*
 * Draws a circular swatch sized to the shorter side of the view, and reports its own selection to
 * a ColorSwatchLayout parent.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One colour of the doodle colour picker: a filled circle of its colour, ringed in white while
 * selected. Being selected makes its colour the picker's current pick.
 */
public class ColorSwatchView extends View {
    public int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSwatchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * invalidate makes the view redraw with the new colour; assigning the public field directly
     * skips the redraw.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Only a swatch inside a ColorSwatchLayout reports its pick. Deselecting leaves the
        // parent's state unchanged, so the last selected colour stays picked.
        if (selected && getParent() instanceof ColorSwatchLayout) {
            ((ColorSwatchLayout) getParent()).state = new ColorState(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side, so the circle fits both ways; for example, a 100x60
        // view gives a radius of 30.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (isSelected()) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            // The coloured circle shrinks to 80 percent, for example from 30 to 24, which leaves a
            // white ring 6 pixels wide around it.
            radius *= 0.8f;
        }
        paint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
