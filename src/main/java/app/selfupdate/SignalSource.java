package app.selfupdate;

/** Answers a named client signal with its current label. */
public interface SignalSource {
    ConnectionLabel getSignal(String name);
}
