/*
 * Both setters are final and forward unchanged to setValueField, the int one boxing its value, so
 * subclasses cannot change how these values are stored.
 */
package app.selfupdate;

/**
 * A model builder whose values are set by field hash, typed as the callers set them.
 */
public abstract class ModelBuilderBase implements TreeModelBuilder {
    public final void setIntValue(int fieldHash, int value) {
        setValueField(fieldHash, value);
    }

    public final void setObjectValue(int fieldHash, Object value) {
        setValueField(fieldHash, value);
    }
}
