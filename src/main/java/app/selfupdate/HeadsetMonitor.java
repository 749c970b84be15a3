/*
 * getState asks the AudioManager for output devices on each call and returns 2 at the first
 * headset type it finds, so the order of the devices does not change the result.
 */
package app.selfupdate;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Whether headphones are plugged in or paired (service 33598): 2 when an output is a wired or
 * Bluetooth headset, 1 when none is, 0 when the audio service can't tell.
 */
public class HeadsetMonitor {
    private final Context context;

    public HeadsetMonitor(Injector injector) {
        // The Context is the one bound to 41298 in ServiceLocator, and the cast means a binding of
        // any other type throws ClassCastException.
        this.context = (Context) ServiceLocator.get(41298, injector);
    }

    public int getState() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return 0;
        }
        // AudioManager.getDevices needs API level 23 or later; a list holding only the built-in
        // speaker ends the loop and returns 1.
        for (AudioDeviceInfo device : audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    return 2;
                // Speakers, earpieces, HDMI and every other type do not count, even when present.
                default:
                    break;
            }
        }
        return 1;
    }
}
