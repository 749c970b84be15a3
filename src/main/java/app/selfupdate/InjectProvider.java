/*
 * Contract for a supplier of instances that injection hands out.
 */
package app.selfupdate;

/**
 * Supplies an instance on each call.
 */
public interface InjectProvider extends LazyProvider {
    @Override
    Object get();
}
