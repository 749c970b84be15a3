package app.selfupdate;

/**
 * What a {@link TransportStateListener} reports for: the owner of a live stream's transport. The
 * transport's ups and downs go to the shared {@link #notifier}.
 */
public interface TransportOwner {
    TransportStateNotifier notifier = new TransportStateNotifier();
}
