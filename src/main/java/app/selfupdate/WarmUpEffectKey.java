/*
 * Keys a warm-up effect by its WarmUpConfig; the key always reports WARM_UP_EFFECT as its type and
 * is consumed.
 */
package app.selfupdate;

public final class WarmUpEffectKey implements EffectKey {
    public final WarmUpConfig request;

    public WarmUpEffectKey(WarmUpConfig config) {
        this.request = config;
    }

    @Override
    public final EffectType getType() {
        return EffectType.WARM_UP_EFFECT;
    }

    @Override
    public final boolean isConsumed() {
        return true;
    }
}
