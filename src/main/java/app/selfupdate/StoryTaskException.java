/*
 * Every typed put forwards to the inherited put and returns this, so calls chain, as in
 * putString("a", "x").putInt("n", 2). The methods are final, so subclasses cannot change this
 * behavior.
 */
package app.selfupdate;

import java.util.List;

/**
 * Base of the event-data objects nested in upload and fetch log events, with one typed put per
 * kind of value they carry.
 */
public abstract class StoryTaskException extends StructuredLogObject {

    public final StoryTaskException putValue(String key, Object value) {
        put(key, value);
        return this;
    }

    public final StoryTaskException putString(String key, String value) {
        put(key, value);
        return this;
    }

    public final StoryTaskException putInt(String key, int value) {
        put(key, value);
        return this;
    }

    /**
     * Takes a boxed Double, so a null value passes straight on to put.
     */
    public final StoryTaskException putDouble(String key, Double value) {
        put(key, value);
        return this;
    }

    public final StoryTaskException putList(String key, List<?> value) {
        put(key, value);
        return this;
    }
}
