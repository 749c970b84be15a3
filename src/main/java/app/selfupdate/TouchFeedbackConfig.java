/*
 * Immutable; the alpha is whatever the caller passes, with no range check here.
 */
package app.selfupdate;

/** How a touched control shows that it is pressed (service 17932): the alpha it dims to. */
public final class TouchFeedbackConfig {
    public final float pressedAlpha;

    public TouchFeedbackConfig(float pressedAlpha) {
        this.pressedAlpha = pressedAlpha;
    }
}
