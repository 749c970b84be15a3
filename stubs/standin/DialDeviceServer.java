// Stands in for a TV on the local network that answers DIAL discovery, on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for a DIAL TV. Its SSDP side joins the SSDP multicast group (239.255.255.250, port from
 * -Ddial.ssdp.port, 1900 as the app searches) on the loopback interface only, and answers an
 * M-SEARCH for the DIAL service with a "200 OK" whose LOCATION is its device description; other
 * packets get no answer. The app's searches reach it when this machine routes the group through
 * the loopback interface ({@code ip route replace 239.255.255.250/32 dev lo}, as .ci/run does), so
 * they never leave the machine. Its HTTP side (port from -Ddial.http.port; the app reaches a Facebook
 * device's apps on 56789) serves the description at /dd.xml (device type, manufacturer, model name
 * and number as given) and the app's DIAL state at /apps/Facebook ("stopped" until {@link #launch});
 * a POST there launches the app and answers 201 with the instance's LOCATION, a DELETE of that
 * instance stops it.
 * Run: java standin.DialDeviceServer.
 */
public final class DialDeviceServer {
    public static final String SSDP_PORT_PROPERTY = "dial.ssdp.port";
    public static final String HTTP_PORT_PROPERTY = "dial.http.port";
    private static final String DIAL_SERVICE = "urn:dial-multiscreen-org:service:dial:1";
    private static final String SSDP_GROUP = "239.255.255.250";

    private final MulticastSocket ssdp;
    private final DatagramSocket replies;
    private final HttpServer http;
    private final String description;
    private volatile boolean running;

    private DialDeviceServer(int ssdpPort, int httpPort, String deviceType, String manufacturer,
            String modelName, String modelNumber) throws IOException {
        description = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>" + deviceType + "</deviceType><friendlyName>" + modelName + "</friendlyName>"
                + "<manufacturer>" + manufacturer + "</manufacturer><modelName>" + modelName + "</modelName>"
                + "<modelNumber>" + modelNumber + "</modelNumber></device></root>";
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        // Serves the description without an Application-URL response header, unlike a DIAL server,
        // whose description response names its apps' base URL in that header; this context also
        // answers any HTTP method with 200.
        http.createContext("/dd.xml", exchange -> answer(exchange, 200, description));
        http.createContext("/apps/Facebook", this::app);
        http.start();
        InetAddress group = InetAddress.getByName(SSDP_GROUP);
        // Bound to the group's address, so only the group's packets arrive, and joined on the
        // loopback interface alone.
        ssdp = new MulticastSocket(new InetSocketAddress(group, ssdpPort));
        ssdp.joinGroup(new InetSocketAddress(group, ssdpPort),
                NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()));
        // Answers go out from a loopback socket: a socket bound to a group address can't be a
        // unicast source.
        replies = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread thread = new Thread(this::serveSsdp, "dial-ssdp");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts a device with the given description properties. */
    public static DialDeviceServer start(int ssdpPort, int httpPort, String deviceType, String manufacturer,
            String modelName, String modelNumber) throws IOException {
        return new DialDeviceServer(ssdpPort, httpPort, deviceType, manufacturer, modelName, modelNumber);
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    /** The description's URL, the LOCATION of every search answer. */
    public String location() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/dd.xml";
    }

    private void app(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        boolean instance = exchange.getRequestURI().getPath().equals("/apps/Facebook/run");
        if ("POST".equals(method) && !instance) {
            running = true;
            exchange.getResponseHeaders().set("LOCATION", "http://127.0.0.1:" + http.getAddress().getPort()
                    + "/apps/Facebook/run");
            answer(exchange, 201, "");
        } else if ("DELETE".equals(method) && instance) {
            boolean wasRunning = running;
            running = false;
            answer(exchange, wasRunning ? 200 : 404, "");
        } else if ("GET".equals(method) && !instance) {
            answer(exchange, 200, "<service xmlns=\"urn:dial-multiscreen-org:schemas:dial\"><name>Facebook</name><state>"
                    + (running ? "running" : "stopped") + "</state></service>");
        } else {
            answer(exchange, 405, "");
        }
    }

    public boolean running() {
        return running;
    }

    /** The app starts running on the device. */
    public void launch() {
        running = true;
    }

    public void stop() {
        ssdp.close();
        replies.close();
        http.stop(0);
    }

    private void serveSsdp() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ssdp.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                // Answers only a search whose header reads exactly "ST: " followed by the DIAL
                // service, where a UPnP device also answers ssdp:all searches and matches header
                // names without regard to case.
                if (!request.startsWith("M-SEARCH * HTTP/1.1") || !request.contains("ST: " + DIAL_SERVICE)) {
                    continue;
                }
                // Unlike a UPnP device, this answer carries no EXT or SERVER header and goes out
                // at once rather than after a random delay within the search's MX.
                byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: " + location()
                        + "\r\nST: " + DIAL_SERVICE + "\r\nUSN: uuid:standin-" + ssdpPort() + "::" + DIAL_SERVICE
                        + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                replies.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // closed by stop(), or a reply that couldn't go out: the next search asks again
            }
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        DialDeviceServer server = start(Integer.getInteger(SSDP_PORT_PROPERTY, 1900),
                Integer.getInteger(HTTP_PORT_PROPERTY, 56789), "urn:dial-multiscreen-org:device:dial:1",
                "Facebook", "Portal", "1");
        System.out.println("DIAL device on udp " + server.ssdpPort() + ", " + server.location());
    }
}
