package app.selfupdate;

/**
 * A value made only when first asked for through get().
 */
public interface Lazy extends LazyProvider {
}
