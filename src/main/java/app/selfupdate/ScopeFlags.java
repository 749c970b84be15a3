/*
 * Gives each thread its own mutable flags holder, created on first access, so scope bits set on
 * one thread never show on another.
 */
package app.selfupdate;

/**
 * The current thread's injection flags (bit 1: singleton scope, bit 8: context scope), kept in
 * one mutable holder per thread.
 */
public final class ScopeFlags {
    public static final ThreadLocal CURRENT = ThreadLocal.withInitial(ScopeFlags::new);

    public byte flags;
}
