package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the map SDK's pin icon cache: the pin icons of a map by their key, each a solid
 * disc in a colour of its own key, optionally ringed in white, of the given size in pixels (0: the
 * default size).
 */
public final class PinCache {
    public final Map<String, Bitmap> entries = new ConcurrentHashMap<>();
    public final int defaultSizePx;

    public PinCache(float density) {
        this.defaultSizePx = Math.round(24 * density);
    }

    public static void requestIcon(PinCache cache, String key, boolean outlined, int sizePx) {
        int size = sizePx > 0 ? sizePx : cache.defaultSizePx;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = size / 2f;
        if (outlined) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(radius, radius, radius, paint);
            radius *= 0.8f;
        }
        paint.setColor(Color.HSVToColor(new float[] {(key.hashCode() & 0x7fffffff) % 360, 0.7f, 0.8f}));
        canvas.drawCircle(size / 2f, size / 2f, radius, paint);
        cache.entries.put(key, bitmap);
    }
}
