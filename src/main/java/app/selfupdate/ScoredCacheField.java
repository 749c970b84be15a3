/*
 * Both constructors reach the base with the flag false; the name-only one passes a span of 1.
 */
package app.selfupdate;

/**
 * Base for scored cache fields; omitted values default to a span of 1 and no flag.
 */
public abstract class ScoredCacheField extends BaseField {

    public ScoredCacheField(String name) {
        this(name, 1);
    }

    public ScoredCacheField(String name, int span) {
        super(name, span, false);
    }
}
