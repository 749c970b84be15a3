/*
 * Disconnects and closes the discovery's multicast socket and clears the field; stopDiscovery
 * submits it to the scheduled executor.
 */
package app.selfupdate;

import java.net.MulticastSocket;

/**
 * Close the devices discovery socket in the background.
 */
public final class SocketCloser implements Runnable {
    public static final String __redex_internal_original_name =
            "com.facebook.video.tv.dial.VideoDialDiscovery$2";
    public final VideoDialDiscovery discovery;

    public SocketCloser(VideoDialDiscovery discovery) {
        this.discovery = discovery;
    }

    @Override
    public final void run() {
        VideoDialDiscovery discovery = this.discovery;
        try {
            MulticastSocket socket = discovery.socket;
            if (socket != null) {
                if (socket.isConnected()) {
                    discovery.socket.disconnect();
                }
                if (!discovery.socket.isClosed()) {
                    discovery.socket.close();
                }
                // Clearing the field makes the next startDiscovery create a new socket, and the
                // probe and the reader then see no socket.
                discovery.socket = null;
            }
        } catch (NullPointerException unused) {
        }
    }
}
