package app.selfupdate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.facebook.spherical.photo.model.SphericalPhotoParams;

import java.util.Map;
import java.util.TreeMap;

/**
 * The sphere of a 360 photo view. Stands in for the OpenGL sphere renderer: it draws the photo
 * flat instead of on a sphere, the part around the current yaw as wide as the field of view, from
 * the photo's single image or the faces of its base level of tiles side by side. Each tile or
 * image it gets refreshes the views of its overlay; it counts what it loaded and holds, how long
 * its frames take and how many of the photo's pixels fill the screen, and with the gyroscope
 * followed it turns with the device unless a touch is on it. Its touches go to its photo view.
 */
public final class SphereView extends TouchEventHandler implements SensorEventListener {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Map<TileKey, BitmapRef> tiles = new TreeMap<>((a, b) -> a.level != b.level ? a.level - b.level
            : a.face != b.face ? a.face - b.face : a.row != b.row ? a.row - b.row : a.col - b.col);
    private final RendererStats stats = new RendererStats();
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    private final Rect source = new Rect();
    private final RectF target = new RectF();
    private SphericalPhotoParams params;
    private RefreshCallback overlay;
    private TileLoader tileLoader;
    private BitmapRef image;
    private SafeSensorListener gyro;
    private boolean touching;
    private float yaw;
    private float fov = 70.0f;
    private int frames;
    private int heldBytes;

    public SphereView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies the sphere for a photo: nothing shown yet. */
    public void init() {
        reset();
    }

    @Override
    public void setPhoto(SphericalPhotoParams photo, boolean visible, boolean followGyro, RefreshCallback refresh) {
        this.params = photo;
        this.overlay = refresh;
        setVisibility(visible ? VISIBLE : INVISIBLE);
        if (followGyro && gyro == null) {
            SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (sensor != null) {
                gyro = new SafeSensorListener(this);
                sensors.registerListener(gyro, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        invalidate();
    }

    /** The same as setPhoto. */
    public void load(SphericalPhotoParams photo, boolean visible, boolean followGyro, RefreshCallback refresh) {
        setPhoto(photo, visible, followGyro, refresh);
    }

    @Override
    public void reset() {
        for (BitmapRef tile : tiles.values()) {
            tile.close();
        }
        tiles.clear();
        BitmapRef.close(image);
        image = null;
        heldBytes = 0;
        tileLoader = null;
        params = null;
        touching = false;
        if (gyro != null) {
            ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(gyro);
            gyro = null;
        }
        stats.totalDataLoaded = 0;
        stats.maxTileLevel = 0;
        invalidate();
    }

    /** A touch ended or was taken over: the gyroscope is followed again. */
    @Override
    public void cancel() {
        touching = false;
    }

    /** A touch is on the sphere: the gyroscope is not followed until it ends. */
    public void notifyTouch() {
        touching = true;
    }

    public void updateAngles(float yaw, float fov) {
        this.yaw = yaw;
        this.fov = fov;
        invalidate();
    }

    public void setTileLoader(TileLoader loader) {
        this.tileLoader = loader;
    }

    /** Keeps its own handle on the tile's bitmap. */
    public void onTileLoaded(TileResult tile) {
        BitmapRef old = tiles.put(tile.key, tile.bitmap.getImageValue());
        if (old != null) {
            heldBytes -= ((Bitmap) old.get()).getByteCount();
            old.close();
        }
        int bytes = ((Bitmap) tile.bitmap.get()).getByteCount();
        stats.maxTileLevel = Math.max(stats.maxTileLevel, tile.key.level);
        stats.totalDataLoaded += bytes;
        held(bytes);
        refreshed();
    }

    /** Shows the photo's single image; the sphere keeps the handle. */
    public void setImage(BitmapRef bitmap) {
        if (image != null) {
            heldBytes -= ((Bitmap) image.get()).getByteCount();
            image.close();
        }
        image = bitmap;
        int bytes = ((Bitmap) bitmap.get()).getByteCount();
        stats.totalDataLoaded += bytes;
        held(bytes);
        refreshed();
    }

    /** Counts image memory held, keeping the most held as the renderer's memory used. */
    private void held(int bytes) {
        heldBytes += bytes;
        stats.maxGpuMemoryUsed = Math.max(stats.maxGpuMemoryUsed, heldBytes);
    }

    public RendererStats getTileInfo() {
        stats.width = getWidth() > 0 ? getWidth() : -1;
        stats.height = getHeight() > 0 ? getHeight() : -1;
        return stats;
    }

    /** 0 tiled, 2 one image (fallback); null before a photo is set. */
    public Integer getRendererMode() {
        if (params == null) {
            return null;
        }
        return tileLoader != null ? 0 : 2;
    }

    private void refreshed() {
        invalidate();
        if (overlay != null) {
            overlay.onRefresh();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        long start = System.nanoTime();
        float drawnPixels = drawFlat(canvas);
        float frameMs = (System.nanoTime() - start) / 1.0e6f;
        frames++;
        stats.avgFrameRenderTime += (frameMs - stats.avgFrameRenderTime) / frames;
        float ratio = drawnPixels / ((float) getWidth() * getHeight());
        stats.avgTextureToScreenRatio += (ratio - stats.avgTextureToScreenRatio) / frames;
    }

    /** Draws the photo flat; returns how many of its pixels were drawn. */
    private float drawFlat(Canvas canvas) {
        if (image != null) {
            Bitmap bitmap = (Bitmap) image.get();
            float aspect = (float) getWidth() / getHeight();
            int width = Math.round(bitmap.getWidth() * Math.min(1.0f, fov * aspect / 360.0f));
            int center = Math.round(bitmap.getWidth() * (SphericalMath.normalizeAngle(yaw, true) / 360.0f));
            int left = Math.max(0, Math.min(bitmap.getWidth() - width, center - width / 2));
            source.set(left, 0, left + width, bitmap.getHeight());
            target.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, source, target, paint);
            return (float) source.width() * source.height();
        }
        float drawn = 0.0f;
        float side = getHeight();
        float shift = -SphericalMath.normalizeAngle(yaw, true) / 90.0f * side;
        for (Map.Entry<TileKey, BitmapRef> tile : tiles.entrySet()) {
            if (tile.getKey().level == 0) {
                float left = shift + tile.getKey().face * side + getWidth() / 2.0f - side / 2.0f;
                target.set(left, 0, left + side, side);
                Bitmap bitmap = (Bitmap) tile.getValue().get();
                canvas.drawBitmap(bitmap, null, target, paint);
                drawn += (float) bitmap.getWidth() * bitmap.getHeight();
            }
        }
        return drawn;
    }

    /** Touches on the sphere are its photo view's: the view's modes and drags decide them. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof PhotoViewBase) {
                return ((PhotoViewBase) parent).onTouchEvent(event) || super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (touching) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        updateAngles((float) Math.toDegrees(orientation[0]), fov);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
