package surfaces;

/**
 * The broadcast action handler as the confirmation screens name it; the same as
 * {@link app.selfupdate.ConnectivityReceiver}.
 */
public interface ConnectivityReceiver extends app.selfupdate.ConnectivityReceiver {
}
