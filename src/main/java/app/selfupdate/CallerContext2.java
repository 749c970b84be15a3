/*
 * CallerContext subclass with value equality on callingClassName and A00, so it can be used as a
 * hash key.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

import java.util.Objects;

/** A caller context compared by its value, as the drawable cache keys it. */
public final class CallerContext2 extends CallerContext {
    public CallerContext2(CallerContext callerContext) {
        // A null source yields a context whose two values are both null instead of throwing.
        super(callerContext == null ? null : callerContext.callingClassName, callerContext == null ? null : callerContext.A00);
    }

    @Override
    public boolean equals(Object other) {
        // Only another CallerContext2 can be equal to this one, so a plain CallerContext with the
        // same values is not.
        return other instanceof CallerContext2 && Objects.equals(callingClassName, ((CallerContext2) other).callingClassName)
                && Objects.equals(A00, ((CallerContext2) other).A00);
    }

    @Override
    public int hashCode() {
        return Objects.hash(callingClassName, A00);
    }
}
