package app.selfupdate;

/** The badges whose unseen counts the {@link BadgeCountStore} keeps. */
public enum BadgeCountKey {
    MARKETPLACE_TAB,
    MARKETPLACE_ACTIVITY
}
