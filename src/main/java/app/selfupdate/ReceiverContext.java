package app.selfupdate;

/**
 * The registration a broadcast arrived through, passed to each {@link ConnectivityReceiver}; a
 * receiver that does not need it gets null.
 */
public class ReceiverContext {
}
