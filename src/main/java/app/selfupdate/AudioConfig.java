/*
 * Holds default audio encoding settings: a bitrate of 32000 and a channel count chosen from the
 * device's API level.
 */
package app.selfupdate;

import android.os.Build;

public final class AudioConfig {
	public int bitrate;
	public int channelCount;

	public AudioConfig() {
		this.bitrate = 32000;
		// API 28 and above default to 1 channel (mono), and older levels default to 2.
		this.channelCount = Build.VERSION.SDK_INT >= 28 ? 1 : 2;
	}
}
