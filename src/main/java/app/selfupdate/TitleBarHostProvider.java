package app.selfupdate;

/**
 * The provider of service 10182 as the React screens name it: the title bar of the host showing
 * now, as {@link LoadingStateProvider} keeps it.
 */
public final class TitleBarHostProvider extends LoadingStateProvider {
}
