/*
 * Draws the default marker once and hands every caller the same IconDescriptor, so all markers
 * share one bitmap. Drawing on that bitmap would change every marker that uses the default.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Marker icons. The default icon is a plain red pin, 24 by 32 pixels with its point at the
 * bottom centre.
 */
public final class IconFactory {
    private static IconDescriptor defaultIcon;

    private IconFactory() {
    }

    /**
     * Synchronized, so two first calls arriving at once still draw only one bitmap.
     */
    public static synchronized IconDescriptor defaultIcon() {
        if (defaultIcon == null) {
            Bitmap bitmap = Bitmap.createBitmap(24, 32, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            Path pin = new Path();
            // The circle, centred at (12, 11) with radius 11, spans x 1 to 23 and y 0 to 22. The
            // triangle below runs from (3, 17) and (21, 17) down to its tip at (12, 32), on the
            // bottom edge.
            pin.addCircle(12, 11, 11, Path.Direction.CW);
            pin.moveTo(3, 17);
            pin.lineTo(12, 32);
            pin.lineTo(21, 17);
            pin.close();
            canvas.drawPath(pin, paint);
            defaultIcon = new IconDescriptor(bitmap);
        }
        return defaultIcon;
    }
}
