/*
 * An immutable id, type code and double value, made only through static factories that fix the
 * type: ofState and of give 4, ofLong and ofDouble 3, ofBoolean 1, ofCount 2.
 */
package app.selfupdate;

/**
 * One prediction feature: an id, a value and a type code (1 bool, 2 int, 3 float, 4 categorical,
 * as PredictionFeatureBuckets reads them).
 */
public class Feature2 {
    public final int id;
    public final int type;
    /**
     * Every kind is stored as a double, so a long above 2^53 passed to ofState or ofLong loses
     * precision.
     */
    private final double value;

    protected Feature2(int id, int type, double value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    /** A categorical feature. */
    public static Feature2 of(int id, long value) {
        return ofState(id, value);
    }

    /** A categorical feature such as a cache or seen state. */
    public static Feature2 ofState(int id, long value) {
        return new Feature2(id, 4, value);
    }

    /**
     * A measured amount held as a float feature, the same type ofDouble gives, so it can replace
     * a feature of that id in a schema.
     */
    public static Feature2 ofLong(int id, long value) {
        return new Feature2(id, 3, value);
    }

    public static Feature2 ofDouble(int id, double value) {
        return new Feature2(id, 3, value);
    }

    /** True is stored as 1.0, false as 0.0. */
    public static Feature2 ofBoolean(int id, boolean value) {
        return new Feature2(id, 1, value ? 1.0d : 0.0d);
    }

    /**
     * The int count is held exactly, since a double represents every int.
     */
    public static Feature2 ofCount(int id, int value) {
        return new Feature2(id, 2, value);
    }
}
