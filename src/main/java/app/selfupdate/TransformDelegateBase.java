/*
 * Base delegate that carries only the untyped source object it draws.
 */
package app.selfupdate;

/**
 * Draws an image view's source in some way: the source it draws.
 */
public class TransformDelegateBase {
    public Object source;
}
