/*
 * A bus event carrying the wave node untouched; its event code is always 0.
 */
package app.selfupdate;

/**
 * Posted when a live wave reaches the viewer; node is the wave as the server sent it.
 */
public final class LiveWaveEvent implements BusEvent {
    public final Object node;

    public LiveWaveEvent(Object node) {
        this.node = node;
    }

    @Override
    public final int getEventCode() {
        return 0;
    }
}
