/*
 * An event identified by its EffectType, with a consumed flag.
 */
package app.selfupdate;

public interface EffectKey {
    EffectType getType();

    boolean isConsumed();
}
