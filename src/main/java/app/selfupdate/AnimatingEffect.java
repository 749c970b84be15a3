/*
 * Lets a caller ask whether an effect is currently mid-animation.
 */
package app.selfupdate;

public interface AnimatingEffect {
    boolean isAnimating();
}
