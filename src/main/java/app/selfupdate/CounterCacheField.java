/*
 * Every counter cache field spans exactly one column, passing a span of 1 to BaseField.
 */
package app.selfupdate;

/**
 * Base for counter cache fields: a positional field spanning one column.
 */
public abstract class CounterCacheField extends BaseField {

    public CounterCacheField(String name) {
        super(name, 1, false);
    }
}
