/*
 * Holds one mutable anchor reference, null until assigned.
 */
package app.selfupdate;

/** The search tab of the tab bar (service 10186), once the bar has shown it; null before. */
public final class SearchTabState {
    public TabAnchor anchor;
}
