/*
 * Mutable holder for one test server's id, name, host, port, path, label and timeout, filled in by
 * its constructor without any checks.
 */
package app.selfupdate;

public final class ServerInfo {
    public String host;
    public int port;
    public String path;
    public String label;
    public int timeoutMs;
    public String name;
    public int id;

    public ServerInfo(int id, String name, String host, int port, String path, int timeoutMs, String label) {
        this.id = id;
        this.name = name;
        this.host = host;
        this.port = port;
        this.path = path;
        this.timeoutMs = timeoutMs;
        this.label = label;
    }
}
