/*
 * Callback contract for receiving a numeric command together with a flag and a bridge map.
 */
package app.selfupdate;

import com.facebook.react.bridge.ReadableMap;

public interface CommandListener {
  void onCommand(int command, boolean arg1, ReadableMap map);
}
