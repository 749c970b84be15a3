/*
 * An effect event that carries one config, fixed at construction.
 */
package app.selfupdate;

import com.facebook.videocodec.effects.model.MotionEffectGLConfig;

/**
 * Hands a motion effect renderer its new config; a null config turns the effect off.
 */
public final class MotionEffectEvent implements EffectKey {
    public final MotionEffectGLConfig config;

    public MotionEffectEvent(MotionEffectGLConfig config) {
        this.config = config;
    }

    @Override
    public final EffectType getType() {
        // The type is fixed, so receivers route every instance the same way.
        return EffectType.MOTION_EFFECT_EVENT;
    }

    @Override
    public final boolean isConsumed() {
        // Always false, so the event is never reported as consumed.
        return false;
    }
}
