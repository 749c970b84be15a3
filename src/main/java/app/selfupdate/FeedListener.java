package app.selfupdate;

/** Listener a feed screen attaches to its loader to be told of feed changes. */
public interface FeedListener {
    /** The feed changed; listeners of the screen are told. */
    void notifyListeners();
}
