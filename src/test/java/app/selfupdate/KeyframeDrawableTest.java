/*
 * Builds small AnimationAssets in code and draws a KeyframeAnimationDrawable into a bitmap, so
 * single pixel colours can be checked. Native graphics mode lets canvas drawing actually produce
 * pixels. Playback advances by idling the main looper 16 ms per step. The drawable's progress
 * decides what each draw call renders.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A keyframe animation drawn frame by frame through its layer tree.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class KeyframeDrawableTest {

    /**
     * Two keyframes at fractions 0 and 1, so the value moves from "from" at the start to "to" at
     * the end.
     */
    private static FloatProperty floats(float from, float to) {
        FloatProperty property = new FloatProperty();
        property.fractions = new float[] {0f, 1f};
        property.values = new float[] {from, to};
        return property;
    }

    /** A square path layer of the given size and colour. */
    private static VectorNodeData square(float size, ColorValue color) {
        PathProperty path = new PathProperty();
        path.fractions = new float[] {0f};
        path.value = new PathKeyframeSet(new PathKeyframe[] {new PathKeyframe(new byte[] {0, 1, 1, 1, 4},
                new float[] {0, 0, size, 0, size, size, 0, size})});
        VectorNodeData layer = new VectorNodeData();
        layer.pathData = path;
        ColorProperty fill = new ColorProperty();
        fill.fractions = new float[] {0f};
        fill.values = new ColorValue[] {color};
        layer.fillColor = fill;
        return layer;
    }

    /** A 100 x 100 asset of 60 frames: one second at the default frame rate. */
    private static AnimationAsset asset(VectorNodeData... layers) {
        AnimationAsset asset = new AnimationAsset();
        asset.size = new AssetSize(100, 100);
        Timeline timeline = new Timeline();
        timeline.duration = 60;
        asset.timing = timeline;
        asset.nodes = new ArrayList<>(Arrays.asList(layers));
        return asset;
    }

    private static boolean isRed(Bitmap bitmap, int x, int y) {
        return bitmap.getPixel(x, y) == Color.RED;
    }

    @Test
    public void playsTheAnimationFrameByFrame() {
        // The red square is 10 wide and starts over x 0 to 10, then moves right by up to 80.
        VectorNodeData square = square(10, new ColorValue(255, 255, 0, 0));
        square.translateX = floats(0, 80);
        KeyframeAnimationDrawable drawable = new KeyframeAnimationDrawable(asset(square));
        drawable.setBounds(0, 0, 100, 100);
        boolean[] ended = new boolean[1];
        drawable.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ended[0] = true;
            }
        });
        drawable.playAnimation();

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        // Before any frame has run, the square still covers x 5.
        assertTrue(isRed(bitmap, 5, 5));
        long frames = 0;
        // At most 200 steps of 16 ms, 3.2 s, so a drawable that never stops cannot hang the test.
        while (drawable.isPlaying() && frames++ < 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // 30 steps is 480 ms, a fraction of 0.48 of one second, so translateX is 38.4. The
            // square then covers 38.4 to 48.4, which includes x 45 and excludes x 5.
            if (frames == 30) {
                // About half way: the square has moved right, off its start.
                bitmap.eraseColor(Color.TRANSPARENT);
                drawable.draw(canvas);
                assertFalse(isRed(bitmap, 5, 5));
                assertTrue(isRed(bitmap, 45, 5));
            }
            drawable.draw(canvas);
        }
        assertTrue(ended[0]);
        bitmap.eraseColor(Color.TRANSPARENT);
        drawable.draw(canvas);
        // At the end translateX is 80, so the square covers x 80 to 90.
        assertTrue(isRed(bitmap, 85, 5));
        assertTrue(drawable.layerTree.frameStats.totalFrames > 30);
    }

    @Test
    public void unsupportedAssetsAreRefusedAndTheRangeClampsProgress() {
        AnimationAsset newer = asset(square(10, new ColorValue(255, 255, 0, 0)));
        // Version 11 is refused by the constructor with IllegalArgumentException.
        newer.version = 11;
        try {
            new KeyframeAnimationDrawable(newer);
            fail("an asset newer than the renderer");
        } catch (IllegalArgumentException expected) {
        }
        AnimationAsset capability = asset(square(10, new ColorValue(255, 255, 0, 0)));
        capability.capabilities = new byte[] {1, 2};
        try {
            new KeyframeAnimationDrawable(capability);
            fail("capability 1 in version 2");
        } catch (IllegalArgumentException expected) {
        }

        KeyframeAnimationDrawable drawable = new KeyframeAnimationDrawable(asset(square(10, new ColorValue(255, 255, 0, 0))));
        // Progress is limited to 0.25 through 0.5, so 0.9 clamps to 0.5.
        drawable.setMinAndMaxFrame(0.25f, 0.5f);
        drawable.setProgress(0.9f);
        assertEquals(0.5f, drawable.animator.getAnimatedFraction(), 0.0001f);
    }

    @Test
    public void aMaskKeepsOnlyWhatLiesInsideIt() {
        // The content fills all 100 x 100 with maskMode 1, while the 50 x 50 clip-path mask covers
        // only the top-left quarter. So (25, 25) stays red and (75, 75) is fully transparent.
        VectorNodeData content = square(100, new ColorValue(255, 255, 0, 0));
        content.maskMode = 1;
        VectorNodeData mask = square(50, new ColorValue(255, 0, 0, 0));
        mask.isClipPath = true;
        VectorNodeData group = new VectorNodeData();
        group.children = new VectorNodeData[] {content, mask};
        KeyframeAnimationDrawable drawable = new KeyframeAnimationDrawable(asset(group));
        drawable.setBounds(0, 0, 100, 100);
        drawable.setProgress(0.5f);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        assertTrue(isRed(bitmap, 25, 25));
        assertEquals(0, Color.alpha(bitmap.getPixel(75, 75)));
    }
}
