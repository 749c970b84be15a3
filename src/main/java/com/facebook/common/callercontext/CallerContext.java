/*
 * An immutable value made of a calling class name and an optional ContextChain, compared by value
 * over both fields. Every static factory ends in the two-argument constructor. The class-based
 * ones use the class's full name, the tag-based ones use the tag, and A01 copies a base's name
 * onto a new chain.
 */
package com.facebook.common.callercontext;

/**
 * Who asked for a request: the calling class (or a tag) and, where known, the context chain of
 * the surface it came from.
 */
public class CallerContext {

    public final String callingClassName;

    /** The surface's context chain; null until one is set. */
    public final ContextChain A00;

    public CallerContext(String callingClassName, ContextChain contextChain) {
        this.callingClassName = callingClassName;
        this.A00 = contextChain;
    }

    /**
     * Uses Class.getName, so a nested class gives its binary name with '$'.
     */
    public static CallerContext A05(Class cls) {
        return new CallerContext(cls.getName(), null);
    }

    public static CallerContext forClass(Class cls) {
        return A05(cls);
    }

    public static CallerContext fromClass(Class cls) {
        return A05(cls);
    }

    public static CallerContext A0A(String tag) {
        return new CallerContext(tag, null);
    }

    public static CallerContext A0B(String tag, ContextChain contextChain) {
        return new CallerContext(tag, contextChain);
    }

    /**
     * The base context with the given chain set; a null chain leaves the base unchanged.
     */
    public static CallerContext A01(CallerContext base, ContextChain contextChain) {
        if (contextChain == null) {
            return base;
        }
        // A null base gives a context that has only the chain and a null name.
        return new CallerContext(base == null ? null : base.callingClassName, contextChain);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CallerContext)) {
            return false;
        }
        CallerContext other = (CallerContext) o;
        // Objects.equals lets either field be null, and the chains compare by value all the way up
        // their parents.
        return java.util.Objects.equals(this.callingClassName, other.callingClassName)
                && java.util.Objects.equals(this.A00, other.A00);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.callingClassName, this.A00);
    }

    @Override
    public String toString() {
        // For example, a context for "Foo" with no chain prints CallerContext{Foo}.
        return "CallerContext{" + this.callingClassName + (this.A00 == null ? "" : ", " + this.A00) + "}";
    }
}
