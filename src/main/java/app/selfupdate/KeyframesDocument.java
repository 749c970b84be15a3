/*
 * Holds a Keyframes document's sources, its decoded AnimationAsset and its last drawable, with
 * static steps to load and compose them. deserialize reads and decodes a stream, buildComposition
 * makes a KeyframeAnimationDrawable from the asset, and recordError logs failures under the
 * document's name.
 */
package app.selfupdate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * A Keyframes document: where it is read from (a stream, else an asset file or a raw resource),
 * the animation read from it and the drawable last composed from it. A failure in loading it is
 * logged.
 */
public class KeyframesDocument {
    public String keyframesName;
    public String extras;
    public InputStream inputStream;
    public String assetFileName;
    public Integer resourceId;
    public ScopeState context;
    public AnimationAsset asset;
    public KeyframeAnimationDrawable composition;

    public static void recordError(KeyframesDocument document, Throwable error) {
        Logger3.warn("KeyframesDocument", "Loading " + document.keyframesName + " failed: " + error);
    }

    /** Reads the animation from the stream, which it closes. */
    public static AnimationAsset deserialize(KeyframesDocument document, InputStream stream)
            throws IOException, InstantiationException, IllegalAccessException {
        // The whole stream is read into memory in 8 KB steps, and it is closed in finally even
        // when reading fails.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
        try {
            return AnimationDecoder.decode(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            recordError(document, e);
            throw new IOException("Not a Keyframes document: " + e.getMessage(), e);
        }
    }

    /**
     * A drawable of the animation. With images on, its bitmap layers show the bitmaps they point
     * at, by their tags.
     */
    public static KeyframeAnimationDrawable buildComposition(KeyframesDocument document, AnimationAsset asset, boolean withImages) {
        Map<String, Object> images = null;
        // Without images the drawable gets a null map.
        if (withImages) {
            images = new HashMap<>();
            addImages(asset, images);
        }
        return new KeyframeAnimationDrawable(asset, images);
    }

    private static void addImages(AnimationAsset asset, Map<String, Object> images) {
        if (asset.bitmapLayers != null) {
            for (LayerInfo info : asset.bitmapLayers) {
                // A bitmap index outside the asset's layers is skipped, and a layer whose bitmap
                // is null adds nothing.
                LayerBitmap bitmap = info.bitmapIndex >= 0 && info.bitmapIndex < info.asset.layers.size()
                        ? (LayerBitmap) info.asset.layers.get(info.bitmapIndex) : null;
                if (bitmap != null && bitmap.bitmap != null) {
                    // Every tag of a layer maps to the same bitmap; a tag seen again in a later
                    // layer takes that later layer's bitmap.
                    for (String tag : info.tags) {
                        images.put(tag, bitmap.bitmap);
                    }
                }
            }
        }
    }
}
