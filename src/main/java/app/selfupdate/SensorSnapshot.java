/*
 * Captures a sensor's reported properties once at construction, compares snapshots field by field,
 * estimates their serialized size and writes them as JSON with short keys.
 */
package app.selfupdate;

import android.hardware.Sensor;
import android.os.Build;

import org.json.JSONObject;

public final class SensorSnapshot implements SerializableValue {
    private final int id;
    private final int maxDelay;
    private final float maximumRange;
    private final int minDelay;
    private final String name;
    private final float power;
    private final float resolution;
    private final int type;
    private final String vendor;
    private final int version;

    public SensorSnapshot(Sensor sensor) {
        // The sensor id needs API 24 and the maximum delay needs API 21; on older releases each is
        // recorded as 0.
        this.id = Build.VERSION.SDK_INT < 24 ? 0 : sensor.getId();
        this.maxDelay = Build.VERSION.SDK_INT < 21 ? 0 : sensor.getMaxDelay();
        this.maximumRange = sensor.getMaximumRange();
        this.minDelay = sensor.getMinDelay();
        this.name = sensor.getName();
        this.power = sensor.getPower();
        this.resolution = sensor.getResolution();
        this.type = sensor.getType();
        this.vendor = sensor.getVendor();
        this.version = sensor.getVersion();
    }

    @Override
    public final boolean isSameAs(Object obj) {
        // The argument must be a SensorSnapshot; any other type throws ClassCastException instead
        // of returning false.
        SensorSnapshot other = (SensorSnapshot) obj;
        // Float fields match when they are within FLOAT_EPSILON of each other, and two null names
        // or two null vendors count as equal.
        return this.id == other.id && this.maxDelay == other.maxDelay && Math.abs(this.maximumRange - other.maximumRange) < DeviceInfoConstants.FLOAT_EPSILON && this.minDelay == other.minDelay && ((this.name == null && other.name == null) || (this.name != null && other.name != null && this.name.equals(other.name))) && Math.abs(this.power - other.power) < DeviceInfoConstants.FLOAT_EPSILON && Math.abs(this.resolution - other.resolution) < DeviceInfoConstants.FLOAT_EPSILON && this.type == other.type && ((this.vendor == null && other.vendor == null) || (this.vendor != null && other.vendor != null && this.vendor.equals(other.vendor))) && this.version == other.version;
    }

    @Override
    public final int estimatedSize() {
        // The fixed terms add up to 52, so a 3-character name and a 2-character vendor give 57;
        // name and vendor must be non-null here.
        return 27 + this.name.length() + 1 + 4 + 1 + 4 + 1 + 4 + 3 + this.vendor.length() + 3 + 4;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", this.id);
            jSONObject.put("mad", this.maxDelay);
            jSONObject.put("mr", this.maximumRange);
            jSONObject.put("mid", this.minDelay);
            jSONObject.put("n", this.name);
            jSONObject.put("p", this.power);
            jSONObject.put("r", this.resolution);
            jSONObject.put("t", this.type);
            jSONObject.put("ven", this.vendor);
            jSONObject.put("ver", this.version);
        } catch (Throwable th) {
            ErrorLogger.report(th);
        }
        return jSONObject;
    }
}
