/*
 * Immutable settings object: the constructor sets the gap threshold once and it never changes
 * afterwards.
 */
package app.selfupdate;

/**
 * The settings a {@link HeroPlayerContext} plays with: above how many manifest gaps they are
 * logged as an error instead of being told to the controller.
 */
public final class HeroPlayerConfig {
    public final int maxNumGapsToNotify;

    public HeroPlayerConfig(int maxNumGapsToNotify) {
        this.maxNumGapsToNotify = maxNumGapsToNotify;
    }
}
