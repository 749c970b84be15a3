/*
 * Exercises GL drawing pieces under Robolectric's native graphics. Two brushes register textures
 * in the shared tracker on init and remove them on cleanup. The text renderer builds glyph quads
 * from its atlas. The motion effect eases a transform between nodes on a looping timeline. The
 * swipe renderer draws at most two effects side by side and keeps a use count per effect.
 * Renderers are set up through the shared ProgramFactory and get their configs from events posted
 * on an EffectEventListener. The fields are built per test instance, so each test has its own
 * factory and frame.
 */
package app.selfupdate;

import android.app.Application;
import android.opengl.Matrix;

import com.facebook.videocodec.effects.model.MotionEffectGLConfig;
import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Drawing job: brushes load their textures and draw strokes, the text renderer lays glyph quads
 * out from its atlas, and the motion, colour and swipe effects draw frames, with GL as
 * Robolectric gives it (text is measured with its native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectRenderersJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ProgramFactory factory = new ProgramFactory(app);
    private final DrawContext frame = new DrawContext(7, true);

    /**
     * Lists the tracker's current textures as "name WxH" strings, so snapshots taken before and
     * after can be compared.
     */
    private static List<String> trackedTextures() {
        List<String> names = new ArrayList<>();
        for (Object key : TextureTracker.INSTANCE.defaultRegistry.getTextureKeys()) {
            TextureInfo info = (TextureInfo) key;
            names.add(info.name + " " + info.width + "x" + info.height);
        }
        return names;
    }

    @Test
    public void brushesLoadTheirTexturesDrawStrokesAndReleaseThem() {
        // The locator is resolved before the first snapshot, so textures registered during app
        // setup are not counted as the brushes' own.
        ServiceLocator.get(app);
        List<String> before = trackedTextures();
        EraserBrush eraser = new EraserBrush();
        GradientBrush gradient = new GradientBrush();
        eraser.init(factory);
        gradient.init(factory);
        List<String> loaded = trackedTextures();
        // Only the textures added by the two inits remain. Sorting makes the check independent of
        // the order they were registered in.
        loaded.removeAll(before);
        loaded.sort(null);
        assertEquals(Arrays.asList("EraserBrushType 32x32", "GradientBrushType 16x4", "GradientBrushType 32x32"), loaded);

        // The stroke has three vertices: aPosition gives two floats per vertex, and each attribute
        // the gradient brush declares gets one float per vertex.
        VertexDataBuilder stroke = new VertexDataBuilder(3);
        stroke.drawMode = 0;
        stroke.addAttribute("aPosition", new VertexAttribute(new float[]{0f, 0f, 0.5f, 0.5f, 1f, 0f}, 2));
        for (VertexAttribute2 attribute : gradient.getAttributes()) {
            stroke.addAttribute(attribute.mName, new VertexAttribute(new float[]{0.1f, 0.2f, 0.3f}, 1));
        }
        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        // Both brushes draw the same stroke with an identity matrix on a 1080 x 1920 view. Only
        // that drawing completes is checked.
        eraser.draw(new VertexData(stroke), identity, 1080f, 1920f);
        gradient.draw(new VertexData(stroke), identity, 1080f, 1920f);

        eraser.cleanup();
        gradient.cleanup();
        // After cleanup the tracker matches the list taken before init, so no texture the brushes
        // added is still registered.
        assertEquals(before, trackedTextures());
    }

    @Test
    public void textRendererLaysOutGlyphQuadsFromItsAtlas() {
        GlyphAtlas atlas = new GlyphAtlas(new BitmapPool());
        TextRenderer text = new TextRenderer(new TextConfig("", 40, Arrays.asList(new TextItem("Hi~", 10f, 20f))), atlas);
        assertTrue(text.isEnabled());
        text.initialize(factory);
        assertNotEquals(-1, atlas.textureId);
        assertTrue(atlas.cellWidth > 0 && atlas.cellHeight > 0);

        text.setViewSize(1080, 1920);
        assertTrue(text.draw(frame, 0L));
        // The three characters of "Hi~" give three quads.
        assertEquals(3, atlas.batch.count);
        // The first quad's bottom-left corner sits at the item's position and samples 'H'.
        assertEquals(10f, atlas.batch.positions.buffer.get(0), 0.001f);
        assertEquals(20f, atlas.batch.positions.buffer.get(1), 0.001f);
        // Glyph tables start at the space character, so 'H' (72) is at index 72 - 32 = 40.
        Glyph h = atlas.glyphs['H' - 32];
        assertEquals(h.u0, atlas.batch.texCoords.buffer.get(0), 0f);
        // Each quad takes four corners of two floats, eight floats in all, so index 8 below is the
        // second quad's first x.
        assertEquals(h.v1, atlas.batch.texCoords.buffer.get(1), 0f);
        // The second quad starts one advance of 'H' further right.
        assertEquals(10f + atlas.charAdvances['H' - 32], atlas.batch.positions.buffer.get(8), 0.001f);

        // The frame counter overlay shares the renderer but draws nothing itself.
        FpsRenderer fps = new FpsRenderer(new GlyphAtlas(new BitmapPool()));
        // The overlay reports itself disabled, and its draw returns false.
        assertFalse(fps.isEnabled());
        assertFalse(fps.draw(frame, 0L));
    }

    @Test
    public void motionEffectEasesBetweenNodesAndLoops() {
        MotionEffectRenderer motion = new MotionEffectRenderer();
        EffectEventListener events = new EffectEventListener();
        motion.setEventListener(events);
        motion.init(factory);
        // Without a config the effect draws nothing and returns false.
        assertFalse(motion.draw(frame, 0L));

        // Two steps, 500 and 300 long: from (0, 0) at scale 1 to (2, 0) at scale 3, then back.
        MotionEffectGLConfig config = MotionEffectConfigBuilder.create(
                ImmutableList.of(ImmutableList.of(1f, 0f, 0f), ImmutableList.of(3f, 2f, 0f), ImmutableList.of(1f, 0f, 0f)),
                ImmutableList.of(500L, 300L),
                ImmutableList.of(ImmutableList.of(0f, 0f, 1f, 1f), ImmutableList.of(0f, 0f, 1f, 1f)));
        // Posting the event installs the config. The total duration is the sum of the steps, 500 +
        // 300 = 800.
        events.post(new MotionEffectEvent(config));
        assertSame(config, motion.config);
        assertEquals(800L, motion.totalDuration);

        // The effect divides the frame time by 1000, so the first draw at 1,000,000 sets startTime
        // to 1000.
        assertTrue(motion.draw(frame, 1_000_000L));
        assertEquals(1000L, motion.startTime);
        // 1,000,000 + 1,050,000 ns later is 1050 units in: 250 into the loop, halfway along step 0.
        assertTrue(motion.draw(frame, 2_050_000L));
        // Halfway along step 0, x has gone from 0 to 1 of its way to 2, and the scale from 1 to 2
        // of its way to 3. The 0.02 tolerance allows for rounding in the eased value.
        float[] expected = new float[16];
        Matrix.setIdentityM(expected, 0);
        Matrix.translateM(expected, 0, 1f, 0f, 0f);
        Matrix.scaleM(expected, 0, 2f, 2f, 0f);
        assertArrayEquals(expected, motion.contentTransform, 0.02f);

        // A config without one more node than steps is refused and the running one stays; the
        // builder refuses such lists outright.
        MotionEffectGLConfigBuilder uneven = new MotionEffectGLConfigBuilder();
        // Using the function list as the nodes as well gives as many nodes as steps instead of one
        // more, so setConfig keeps the running config.
        uneven.transformFunctions = config.transformFunctions;
        uneven.transformStatusNodes = config.transformFunctions;
        motion.setConfig(new MotionEffectGLConfig(uneven));
        assertSame(config, motion.config);
        try {
            // No nodes with one step fails the one-more-node rule inside the builder itself.
            MotionEffectConfigBuilder.create(ImmutableList.of(), ImmutableList.of(500L), ImmutableList.of(ImmutableList.of()));
            fail("one more node than steps is needed");
        } catch (IllegalArgumentException expectedFailure) {
        }
        motion.release();
    }

    @Test
    public void swipeDrawsTheActiveEffectsAndCountsTheirUses() {
        SwipeRenderer swipe = new SwipeRenderer();
        EffectEventListener events = new EffectEventListener();
        swipe.setEventListener(events);
        swipe.initialize(factory);
        swipe.setViewSize(1080, 1920);
        assertFalse(swipe.isEnabled());

        ColorEffect color = new ColorEffect();
        MotionEffectRenderer motion = new MotionEffectRenderer();
        // The event carries the colour and motion effects in both lists. The colour effect's use
        // count becomes 1 and the renderer turns enabled.
        events.post(new SwipeEvent(0.25f, Arrays.asList(color, motion), Arrays.asList(color, motion)));
        assertEquals(1, swipe.renderUsageCounts.get(color));
        assertTrue(swipe.isEnabled());
        // The colour effect draws on the left; the motion effect has no config, so the passthrough
        // draws on the right.
        assertTrue(swipe.draw(frame, 0L));

        // The colour effect stays, counted once; the motion effect is released.
        events.post(new SwipeEvent(1f, Arrays.asList(color), null));
        // With only the colour effect left and a null second list, its count stays 1. The motion
        // effect's entry is removed, and the renderer reports itself disabled.
        assertEquals(1, swipe.renderUsageCounts.get(color));
        assertFalse(swipe.renderUsageCounts.containsKey(motion));
        assertFalse(swipe.isEnabled());
        try {
            // Three effects in the second list are refused with an IllegalArgumentException, which
            // reaches the test through post.
            events.post(new SwipeEvent(0.5f, Arrays.asList(color), Arrays.asList(color, color, color)));
            fail("at most two effects are shown side by side");
        } catch (IllegalArgumentException expectedFailure) {
        }
        swipe.release();
    }
}
