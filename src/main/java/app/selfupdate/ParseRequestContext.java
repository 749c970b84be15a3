/*
 * An immutable holder of the clock used to stamp units parsed from a background feed result.
 */
package app.selfupdate;

/**
 * What parsing a background feed result needs: the clock its units are stamped with.
 */
public final class ParseRequestContext {
    public final Clock2 clock;

    public ParseRequestContext(Clock2 clock) {
        this.clock = clock;
    }
}
