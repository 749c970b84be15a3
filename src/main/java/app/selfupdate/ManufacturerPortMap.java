package app.selfupdate;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Manufacturer name to the port and path of its DIAL apps endpoint. Devices are made on several
 * fetch threads, and each writes its gated entries in, so the map is a concurrent one.
 */
public final class ManufacturerPortMap extends ConcurrentHashMap<String, String> {
}
