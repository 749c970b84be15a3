/*
 * Four converters pick the value type for each bucket, and serialize applies one to every entry of
 * a feature map. It produces one GraphQL input per entry, in the map's iteration order.
 */
package app.selfupdate;

import com.facebook.graphql.calls.GraphQlCallInput;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a bucket of features into the GraphQL inputs of a training example: one input per
 * feature, {"id": feature id, "value": the converted value}.
 */
public final class FeatureSerializers {
    public static final Function<Object, Object> boolConverter = value -> (Boolean) value;
    /**
     * Integer-like values become long, so an Integer 3 is sent as 3L; a value that is not a Number
     * throws ClassCastException.
     */
    public static final Function<Object, Object> intConverter = value -> ((Number) value).longValue();
    public static final Function<Object, Object> floatConverter = value -> ((Number) value).doubleValue();
    public static final Function<Object, Object> categoricalConverter = value -> ((Number) value).longValue();

    private FeatureSerializers() {
    }

    public static List<GraphQlCallInput> serialize(Map<Long, ?> features, Function<Object, Object> converter) {
        // Sized to the map, so an empty map returns an empty list, not null.
        List<GraphQlCallInput> inputs = new ArrayList<>(features.size());
        for (Map.Entry<Long, ?> feature : features.entrySet()) {
            inputs.add(new FeatureInput(feature.getKey(), converter.apply(feature.getValue())));
        }
        return inputs;
    }

    /** One feature of a training example. */
    static final class FeatureInput extends GraphQlCallInput {
        /**
         * The id is the map's Long key unboxed, so a null key throws NullPointerException.
         */
        FeatureInput(long id, Object value) {
            set("id", id);
            set("value", value);
        }
    }
}
