package app.selfupdate;

/** Builds a {@link NavBarAction}. */
public final class NavBarActionBuilder extends ActionButtonBuilder {
}
