/*
 * Override switches for injected units; both are false by default.
 */
package app.selfupdate;

/** Whether injected units are shown as sponsored or as ads. Nothing sets them. */
public final class InjectionSettings {
    public boolean sponsoredOverride;
    public boolean adOverride;
}
