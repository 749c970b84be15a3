/*
 * Looks up one system property by name through reflection when constructed and keeps the key with
 * the result. The result stays NOT_FOUND when the reflected class or method is null or the call
 * throws. It writes itself as a single key and value into the given JSON object.
 */
package app.selfupdate;

import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class SystemProperty implements JsonSerializable {

  private final String key;
  private final String value;

  public SystemProperty(String key) {
    this.key = key;
    String value = "NOT_FOUND";
    try {
      Object[] args = {key};
      Class propertiesClass = ReflectionHelper.systemPropertiesClass;
      if (propertiesClass != null) {
        Method getMethod = ReflectionHelper.getMethod;
        if (getMethod != null) {
          value = (String) getMethod.invoke(propertiesClass, args);
        }
      }
    } catch (Exception e) {
      Log.e("SystemProperty", "Error fetching System Property", e);
    }
    this.value = value;
  }

  @Override
  public boolean isEqualTo(Object o) {
    SystemProperty other = (SystemProperty) o;
    return key.equals(other.key) && value.equals(other.value);
  }

  @Override
  public int getTotalLength() {
    // Counts bytes in the platform default charset, so non-ASCII text weighs more than its
    // character count.
    return key.getBytes().length + value.getBytes().length;
  }

  @Override
  public JSONObject addToJson(final Object oSample, JSONObject json) throws JSONException {
    return json.put(key, value);
  }
}
