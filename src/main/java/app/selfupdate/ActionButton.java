/*
 * An image button that draws its glyph centered with no background, then paints a count badge over
 * its top right corner whenever the stored number is above zero.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

/**
 * A nav bar button showing a glyph; its button type is the count of its badge (0 for none),
 * drawn as a red dot with the count at its top end.
 */
public class ActionButton extends ImageButton {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int buttonType;

    public ActionButton(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
        setBackground(null);
        badgePaint.setColor(Color.rgb(0xE4, 0x1E, 0x3F));
        countPaint.setColor(Color.WHITE);
        countPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 10 scaled pixels, so the badge grows with the user's font scale.
        countPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }

    public void setButtonType(int buttonType) {
        // Redraws only when the count actually changes.
        if (this.buttonType != buttonType) {
            this.buttonType = buttonType;
            invalidate();
        }
    }

    public int getButtonType() {
        return buttonType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buttonType > 0) {
            // The radius equals the text size. At a scaled density of 3 it is 30 px, so the dot is
            // centered 30 px from the right and top edges, and the text baseline sits at 40.
            float radius = countPaint.getTextSize();
            float cx = getWidth() - radius;
            canvas.drawCircle(cx, radius, radius, badgePaint);
            canvas.drawText(buttonType > 99 ? "99+" : String.valueOf(buttonType), cx, radius + countPaint.getTextSize() / 3, countPaint);
        }
    }
}
