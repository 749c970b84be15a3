package X;

/**
 * An injector as the video streaming provider classes take it; every app injector is one.
 */
public interface Injector {
}
