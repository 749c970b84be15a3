/*
 * Gathers the textual IPv4 and IPv6 addresses from an InetAddress enumeration and exposes them
 * through the JsonSerializable methods. isEqualTo compares two instances, getTotalLength sums the
 * characters of keys and values, and addToJson nests the addresses as one object under a given
 * name. The constructor is the only writer of the map, so it never changes afterwards.
 */
package app.selfupdate;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one IPv4 and one IPv6 address taken from an address enumeration, keyed "v4" and "v6".
 */
public final class NetworkAddresses implements JsonSerializable {

  private final Map addresses;

  public NetworkAddresses(Enumeration addresses) {
    this.addresses = new HashMap<>();

    // Later addresses of the same family replace earlier ones; zone ids after '%' are dropped.
    while (addresses.hasMoreElements()) {
      InetAddress address = (InetAddress) addresses.nextElement();
      boolean ipv4 = address instanceof Inet4Address;
      // Subclasses other than Inet4Address and Inet6Address are skipped, so v4 and v6 are the only
      // keys.
      if (!ipv4 && !(address instanceof Inet6Address)) {
        continue;
      }
      String hostAddress = address.getHostAddress();
      String key = ipv4 ? "v4" : "v6";
      if (hostAddress.contains("%")) {
        // For example fe80::1%wlan0 is stored as fe80::1.
        hostAddress = hostAddress.substring(0, hostAddress.indexOf('%'));
      }
      this.addresses.put(key, hostAddress);
    }
  }

  @Override
  public boolean isEqualTo(Object osOther) {
    // Anything but a NetworkAddresses throws ClassCastException, and null throws
    // NullPointerException at other.addresses.
    NetworkAddresses other = (NetworkAddresses) osOther;
    if (addresses == null || other.addresses == null) {
      return addresses == null && other.addresses == null;
    }

    if (addresses.size() != other.addresses.size()) {
      return false;
    }

    // Pairs entries by iteration position rather than by key lookup; the size check above ensures
    // the other iterator never runs out first.
    Iterator thisEntryIter = addresses.entrySet().iterator();
    Iterator otherEntryIter =
        other.addresses.entrySet().iterator();
    while (thisEntryIter.hasNext()) {
      Map.Entry thisEntry = (Map.Entry) thisEntryIter.next();
      Map.Entry otherEntry = (Map.Entry) otherEntryIter.next();
      if (thisEntry == null || otherEntry == null) {
        return thisEntry == null && otherEntry == null;
      }
      if (thisEntry.getKey() != null
          && !((String) thisEntry.getKey()).equals(otherEntry.getKey())) {
        return false;
      }
      // A null value here matches any value on the other side.
      if (thisEntry.getValue() == null) {
        continue;
      }
      if (!((String) thisEntry.getValue()).equals(otherEntry.getValue())) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int getTotalLength() {
    int length = 0;
    Iterator entryIter = addresses.entrySet().iterator();
    while (entryIter.hasNext()) {
      Map.Entry entry = (Map.Entry) entryIter.next();
      length += ((String) entry.getKey()).length() + ((String) entry.getValue()).length();
    }
    return length;
  }

  @Override
  public JSONObject addToJson(Object oName, JSONObject json) throws JSONException {
    String name = (String) oName;
    boolean nonEmptyExists = false;
    JSONObject addressJson = new JSONObject();
    Iterator entryIter = addresses.entrySet().iterator();
    while (entryIter.hasNext()) {
      Map.Entry entry = (Map.Entry) entryIter.next();
      // Pairs with a null or empty key or value are left out of the nested object.
      if (entry.getKey() == null || ((String) entry.getKey()).isEmpty()) {
        continue;
      }
      if (entry.getValue() == null || ((String) entry.getValue()).isEmpty()) {
        continue;
      }
      nonEmptyExists = true;
      addressJson.put((String) entry.getKey(), entry.getValue());
    }
    // With nothing left, json is returned untouched rather than gaining an empty object.
    return nonEmptyExists ? json.put(name, addressJson) : json;
  }
}
