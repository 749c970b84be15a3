package app.selfupdate;

/**
 * The base of the effects that fill the whole frame the same way whatever its size and bounds.
 */
public abstract class BaseEffect implements GlEffect {
}
