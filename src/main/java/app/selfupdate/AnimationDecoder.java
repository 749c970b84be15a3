/*
 * decode builds an AnimationAsset in three passes: the top-level numbers, then the layer tree
 * (recursive through children), then the bitmap places and a depth-first walk that records tagged
 * bitmap layers. Each animated property is parsed by a helper for its value type, and all of them
 * share floats and easings. Missing required keys raise JSONException, while malformed colours or
 * too-short easing and point arrays raise runtime exceptions instead.
 */
package app.selfupdate;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a vector animation from its JSON form:
 * {"version": 1, "width": 100, "height": 100, "frames": 60, "layers": [layer, ...],
 * "images": [{"x": 0, "y": 0}, ...]} (the places of the bitmaps that bitmap layers show).
 * A layer may have "id", "from" and "to" (when it shows, 0 to 1), "tags", "children", "clip"
 * (it is the mask of the layer before it), "maskMode", "image" (a bitmap layer: the index of its
 * bitmap, shown by its tags), "lineCap" and "lineJoin" (0
 * butt/miter, 1 round, 2 square/bevel), "fillType" (0: stroke over fill), "path", "fill",
 * "stroke", "strokeWidth", "strokeMiter", "translateX", "translateY", "rotation" (radians),
 * "alpha" (0 to 1), "scale" and "pivot". Each property from "path" on is {"t": [keyframe times],
 * "v": [values], "e": [[x1, y1, x2, y2] easing per segment, optional]}; values are numbers,
 * colours ("#AARRGGBB"), points ([x, y]) or paths ({"c": [commands], "p": [coordinates]}).
 */
public final class AnimationDecoder {
    private AnimationDecoder() {
    }

    /** Whether the data looks like such a document (a JSON object). */
    public static boolean isAnimation(byte[] data) {
        // Only the first non-whitespace byte is checked, and nothing is parsed: "  {" gives true,
        // "[1]" gives false, and empty or all-whitespace data gives false. Bytes widen as signed
        // values, so a non-ASCII byte is neither whitespace nor '{'.
        for (byte b : data) {
            if (!Character.isWhitespace(b)) {
                return b == '{';
            }
        }
        return false;
    }

    public static AnimationAsset decode(String json) throws JSONException {
        JSONObject document = new JSONObject(json);
        AnimationAsset asset = new AnimationAsset();
        // version defaults to 1, while width, height and frames are required; getDouble throws
        // JSONException when one of them is missing or not numeric.
        asset.version = document.optInt("version", 1);
        asset.size = new AssetSize((float) document.getDouble("width"), (float) document.getDouble("height"));
        Timeline timeline = new Timeline();
        timeline.duration = (float) document.getDouble("frames");
        asset.timing = timeline;
        // Absent layers or images give empty lists, not null.
        asset.nodes = new ArrayList<>(layers(document.optJSONArray("layers")));
        asset.layers = bitmaps(document.optJSONArray("images"));
        asset.bitmapLayers = new ArrayList<>();
        // Bitmap layers are collected only after the whole tree is built, and the cast holds
        // because layers() makes only VectorNodeData.
        for (Object node : asset.nodes) {
            addBitmapLayers(asset, (VectorNodeData) node);
        }
        return asset;
    }

    /** The document's bitmaps: their places, until images are put in them. */
    private static List<LayerBitmap> bitmaps(JSONArray array) throws JSONException {
        List<LayerBitmap> bitmaps = new ArrayList<>();
        // Bitmap i is the one that a layer's "image": i points to, so array order matters; a
        // missing x or y gives 0.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            LayerBitmap bitmap = new LayerBitmap();
            bitmap.position = new Vector2((float) o.optDouble("x", 0), (float) o.optDouble("y", 0));
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    /** Records each tagged bitmap layer, with the bitmap it shows. */
    private static void addBitmapLayers(AnimationAsset asset, VectorNodeData node) {
        VectorAttribute tags = node.getAttribute("LayerTags");
        // A layer needs both an image index and tags to be recorded, so a layer with "image": 2
        // but no tags is skipped. The cast holds because layer() stores tags only as a
        // StringArrayValue under this name.
        if (node.imageIndex >= 0 && tags != null) {
            LayerInfo info = new LayerInfo();
            info.tags = ((StringArrayValue) tags).values;
            info.bitmapIndex = node.imageIndex;
            info.asset = asset;
            asset.bitmapLayers.add(info);
        }
        // The walk visits a parent before its children, depth first, so bitmapLayers follow
        // document order.
        if (node.children != null) {
            for (VectorNodeData child : node.children) {
                addBitmapLayers(asset, child);
            }
        }
    }

    private static List<VectorNodeData> layers(JSONArray array) throws JSONException {
        List<VectorNodeData> layers = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            layers.add(layer(array.getJSONObject(i)));
        }
        return layers;
    }

    private static VectorNodeData layer(JSONObject o) throws JSONException {
        VectorNodeData layer = new VectorNodeData();
        // Absent keys keep their defaults: id 0, shown from 0 to 1, no clip, mask mode 0, and
        // image -1, which means no bitmap.
        layer.id = o.optInt("id");
        layer.startFraction = (float) o.optDouble("from", 0);
        layer.endFraction = (float) o.optDouble("to", 1);
        layer.isClipPath = o.optBoolean("clip");
        layer.maskMode = o.optInt("maskMode");
        layer.imageIndex = o.optInt("image", -1);
        JSONArray tags = o.optJSONArray("tags");
        if (tags != null) {
            String[] values = new String[tags.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = tags.getString(i);
            }
            // The tags become the layer's only attribute, under the name that addBitmapLayers
            // looks up.
            layer.attributes = new VectorAttribute[] {new StringArrayValue("LayerTags", values)};
        }
        if (o.has("children")) {
            // Children recurse through layers(), so nesting has no fixed depth.
            layer.children = layers(o.getJSONArray("children")).toArray(new VectorNodeData[0]);
        }
        // path is the only animated property read with getJSONObject, so a path that is not an
        // object throws. The other properties use optJSONObject and come out null when absent or
        // not objects.
        if (o.has("path")) {
            layer.pathData = path(o.getJSONObject("path"));
        }
        layer.fillColor = color(o.optJSONObject("fill"));
        layer.strokeColor = color(o.optJSONObject("stroke"));
        layer.strokeWidth = number(o.optJSONObject("strokeWidth"));
        layer.strokeMiter = number(o.optJSONObject("strokeMiter"));
        // Line cap, line join and fill type default to 0 when absent.
        layer.strokeLineCap = o.optInt("lineCap");
        layer.strokeLineJoin = o.optInt("lineJoin");
        layer.fillType = o.optInt("fillType");
        layer.translateX = number(o.optJSONObject("translateX"));
        layer.translateY = number(o.optJSONObject("translateY"));
        layer.rotation = number(o.optJSONObject("rotation"));
        layer.alpha = number(o.optJSONObject("alpha"));
        layer.scale = point(o.optJSONObject("scale"));
        layer.pivot = point(o.optJSONObject("pivot"));
        return layer;
    }

    private static float[] floats(JSONArray array) throws JSONException {
        float[] values = new float[array.length()];
        for (int i = 0; i < values.length; i++) {
            // Values are narrowed from double to float.
            values[i] = (float) array.getDouble(i);
        }
        return values;
    }

    private static Easing[] easings(JSONObject o) throws JSONException {
        // "e" is optional, and without it the easings are null. Each entry needs at least four
        // numbers, for example [0.4, 0, 0.2, 1]; extra numbers are ignored, while fewer throw
        // ArrayIndexOutOfBoundsException.
        JSONArray array = o.optJSONArray("e");
        if (array == null) {
            return null;
        }
        Easing[] easings = new Easing[array.length()];
        for (int i = 0; i < easings.length; i++) {
            float[] c = floats(array.getJSONArray(i));
            easings[i] = new Easing(c[0], c[1], c[2], c[3]);
        }
        return easings;
    }

    private static FloatProperty number(JSONObject o) throws JSONException {
        if (o == null) {
            return null;
        }
        FloatProperty property = new FloatProperty();
        // "t" and "v" are both required; their lengths are not compared here.
        property.fractions = floats(o.getJSONArray("t"));
        property.values = floats(o.getJSONArray("v"));
        property.easings = easings(o);
        return property;
    }

    private static ColorProperty color(JSONObject o) throws JSONException {
        if (o == null) {
            return null;
        }
        JSONArray v = o.getJSONArray("v");
        ColorProperty property = new ColorProperty();
        property.fractions = floats(o.getJSONArray("t"));
        property.values = new ColorValue[v.length()];
        for (int i = 0; i < v.length(); i++) {
            // Color.parseColor throws IllegalArgumentException, not JSONException, for a bad
            // string. "#80FF0000" yields alpha 128, red 255, green 0 and blue 0.
            int argb = Color.parseColor(v.getString(i));
            property.values[i] = new ColorValue(Color.alpha(argb), Color.red(argb), Color.green(argb), Color.blue(argb));
        }
        property.easings = easings(o);
        return property;
    }

    private static PointProperty point(JSONObject o) throws JSONException {
        if (o == null) {
            return null;
        }
        JSONArray v = o.getJSONArray("v");
        PointProperty property = new PointProperty();
        property.fractions = floats(o.getJSONArray("t"));
        property.values = new PointValue[v.length()];
        for (int i = 0; i < v.length(); i++) {
            // Each value is [x, y]; further numbers are ignored, and fewer than two throw.
            float[] xy = floats(v.getJSONArray(i));
            property.values[i] = new PointValue(xy[0], xy[1]);
        }
        property.easings = easings(o);
        return property;
    }

    private static PathProperty path(JSONObject o) throws JSONException {
        JSONArray v = o.getJSONArray("v");
        PathKeyframe[] keyframes = new PathKeyframe[v.length()];
        for (int i = 0; i < keyframes.length; i++) {
            JSONObject frame = v.getJSONObject(i);
            JSONArray c = frame.getJSONArray("c");
            byte[] commands = new byte[c.length()];
            for (int k = 0; k < commands.length; k++) {
                // Commands are narrowed to byte, so only values within byte range come through
                // unchanged.
                commands[k] = (byte) c.getInt(k);
            }
            // Each keyframe pairs its command bytes with its coordinate list.
            keyframes[i] = new PathKeyframe(commands, floats(frame.getJSONArray("p")));
        }
        PathProperty property = new PathProperty();
        property.fractions = floats(o.getJSONArray("t"));
        // Unlike the other properties, all keyframes go into one PathKeyframeSet value.
        property.value = new PathKeyframeSet(keyframes);
        property.easings = easings(o);
        return property;
    }
}
