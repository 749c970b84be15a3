/*
 * Loads a 90-frame Keyframes document with one tagged bitmap layer through the provider fetched
 * from ServiceLocator, handing it a model whose map pairs tags with bitmaps. The first test checks
 * that loadKeyframes appends the model's bitmap at the document image's position and repoints the
 * tagged layer to it. It then checks that createDrawable builds the composition from a controller
 * carrying the model's frame-rate override. The second test checks that a tag matching no layer
 * makes loadKeyframes throw.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.google.common.collect.ImmutableMap;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A fetched Showreel animation loaded by the Keyframes drawable provider (41809): the model's
 * images go into the layers that carry their tags, and the drawable composed from it shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowreelKeyframesTest {
    /** 90 frames, one bitmap at (5, 7) shown by a layer tagged "logo". */
    private static final String DOCUMENT = "{\"width\": 100, \"height\": 100, \"frames\": 90,"
            + " \"images\": [{\"x\": 5, \"y\": 7}], \"layers\": [{\"id\": 1, \"image\": 0, \"tags\": [\"logo\"]}]}";

    /**
     * Casts whatever ServiceLocator builds for these arguments, so a change in its binding shows
     * up here as a ClassCastException.
     */
    private static KeyframesDrawableProvider provider() {
        return (KeyframesDrawableProvider) ServiceLocator.getInstance(0, 41809,
                new ScopeState(1, ServiceLocator.get(RuntimeEnvironment.getApplication())));
    }

    /**
     * Every model shares DOCUMENT; only the tag, the bitmap and the frame rate of 30 passed as the
     * third argument vary.
     */
    private static RenderableModel model(String tag, Bitmap image) {
        return new RenderableModel(DOCUMENT.getBytes(StandardCharsets.UTF_8), ImmutableMap.of(tag, image), 30);
    }

    @Test
    public void theModelsImageIsShownInTheLayerTaggedForIt() throws Exception {
        Bitmap logo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        RenderableModel model = model("logo", logo);
        KeyframesDocument document = KeyframesDrawableProvider.loadKeyframes(provider(), "UNRECOGNIZED",
                new ShowreelAttributes("attributes", "source"), model, "{}");

        // The image is a new bitmap at the old one's place; the layer points at it.
        LayerBitmap added = (LayerBitmap) document.asset.layers.get(1);
        assertSame(logo, added.bitmap);
        assertEquals(5f, added.position.x, 0f);
        assertEquals(7f, added.position.y, 0f);
        // The document's own image is index 0, so bitmapIndex 1 shows the tagged layer now points
        // at the appended bitmap rather than its original one.
        assertEquals(1, document.asset.bitmapLayers.get(0).bitmapIndex);

        KeyframeAnimationDrawable drawable = KeyframesDrawableProvider.createDrawable(new KeyframesController(document, model.fpsOverride));
        assertSame(drawable, document.composition);
        // The image cache is keyed by tag, so the drawable finds the same bitmap object under
        // "logo".
        assertSame(logo, drawable.layerTree.config.imageCache.get("logo"));
        // 90 frames at the default 60 fps; the model's 30 fps paces its frames.
        assertEquals(1500L, drawable.animator.getDuration());
        assertTrue(drawable.animator.frameRateSet);
    }

    @Test
    public void anImageForATagNoLayerCarriesFailsTheLoad() throws Exception {
        try {
            KeyframesDrawableProvider.loadKeyframes(provider(), "UNRECOGNIZED", new ShowreelAttributes("attributes", "source"),
                    model("badge", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), "{}");
            // fail() throws an AssertionError, which the catch below does not take, so a load that
            // returns normally is reported as a failure.
            fail();
        } catch (KeyframesException e) {
            assertEquals("Mutate bitmap failed", e.getMessage());
        }
    }
}
