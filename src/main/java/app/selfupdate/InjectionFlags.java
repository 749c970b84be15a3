/*
 * Flags that control how injected feed units are marked; all of them start false.
 */
package app.selfupdate;

/**
 * How injected units are marked: seen, and, when overrides are on, sponsored or ego. Nothing sets
 * them.
 */
public final class InjectionFlags {
    public boolean markSeen;
    public boolean overridesEnabled;
    public boolean forceSponsored;
    public boolean forceEgo;
}
