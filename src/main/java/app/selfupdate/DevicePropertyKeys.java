/*
 * Maps a property number to the XML tag name used both when parsing device descriptions and when
 * reading DeviceInfo properties; number 5 maps to a capitalized tag.
 */
package app.selfupdate;

public final class DevicePropertyKeys {
    public static final String keyFor(Integer type) {
        switch (type) {
            case 1: return "deviceType";
            case 2: return "manufacturer";
            case 3: return "modelName";
            case 4: return "modelNumber";
            case 5: return "ProductCap";
            default: return AnalyticsConstants.$const$string(148);
        }
    }
}
