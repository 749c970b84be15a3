/*
 * Contract for a lazily resolved, cached value that injection hands out.
 */
package app.selfupdate;

/**
 * A value resolved on first use and then kept.
 */
public interface InjectLazy extends LazyProvider {
    @Override
    Object get();
}
