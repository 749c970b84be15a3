/*
 * Built once per animation from its timeline, scale, images and sounds, then shared by every node
 * as it draws. Nodes fill nodesByName, read and change the public flags, tracker and scratch
 * objects, and ask for images by index and paints by transfer mode. Nothing here is synchronized,
 * and whoever draws reuses the same scratch matrix and rects.
 */
package app.selfupdate;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.MediaPlayer;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the nodes of one animation in the second format share: its timeline (duration in frames),
 * the scale it is drawn at, its images and sounds, its nodes by name, the ids of the nodes
 * computed (when tracked), whether culling is off and whether it plays (playState 1), reused
 * values, scratch matrix and rects, and one paint per transfer mode.
 */
public final class DrawContext2 {
    /**
     * Stored as Object although the constructor accepts only a Timeline, so readers must cast it
     * back.
     */
    public final Object timeline;
    public final float scale;
    private final List<ImageAsset> images;
    public final List<MediaPlayer> sounds;
    /**
     * Starts empty; each name maps to a list, so several nodes may share one name.
     */
    public final Map<String, List<VectorNode2>> nodesByName = new HashMap<>();
    public final ValueCache valueCache = new ValueCache(64, 384);
    public final Matrix tempMatrix = new Matrix();
    public final RectF[] tempRects = {new RectF(), new RectF()};
    public final Tracker tracker = new Tracker();
    public boolean cullingDisabled;
    public int playState;
    private final Map<PorterDuff.Mode, Paint> paints = new EnumMap<>(PorterDuff.Mode.class);
    private final Paint plain = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawContext2(Timeline timeline, float scale, List<ImageAsset> images, List<MediaPlayer> sounds) {
        this.timeline = timeline;
        this.scale = scale;
        this.images = images;
        this.sounds = sounds;
    }

    /** The image at the index, or null. */
    public ImageAsset getImage(int index) {
        // A null list and an out-of-range index, negatives included, both give null rather than
        // throwing; with three images, index 3 or -1 returns null.
        return images != null && index >= 0 && index < images.size() ? images.get(index) : null;
    }

    /** A paint compositing with the mode; a plain paint for none. */
    public Paint getPaint(PorterDuff.Mode mode) {
        if (mode == null) {
            return plain;
        }
        // Each mode's paint is made on its first request and kept in the EnumMap, so later calls
        // with that mode return the same Paint object; changing its colour or alpha changes it for
        // every later user of that mode.
        Paint paint = paints.get(mode);
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(mode));
            paints.put(mode, paint);
        }
        return paint;
    }

    /** Whether, and which, node ids were computed. */
    public static final class Tracker {
        /**
         * Off by default; nothing here clears ids, so the set keeps growing until a caller clears
         * it.
         */
        public boolean enabled;
        public final Set<Integer> ids = new HashSet<>();
    }
}
