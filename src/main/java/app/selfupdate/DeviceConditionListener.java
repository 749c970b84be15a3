/*
 * Single-method callback for connectivity changes, handed the DeviceConditionHelper itself.
 */
package app.selfupdate;

import com.facebook.device.DeviceConditionHelper;

/**
 * Told by DeviceConditionHelper each time the device's connectivity changes.
 */
public interface DeviceConditionListener {
    void onDeviceConditionChanged(DeviceConditionHelper helper);
}
