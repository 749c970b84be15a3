/*
 * Takes a snapshot of an AudioConfig's bitrate and channel count when it is constructed.
 */
package app.selfupdate;

public final class AudioConfigCopy {
	public int bitrate;
	public int channelCount;

	/**
	 * Both fields are primitives, so later changes to the source config do not reach this copy.
	 */
	public AudioConfigCopy(AudioConfig audioChannelConfig) {
		this.bitrate = audioChannelConfig.bitrate;
		this.channelCount = audioChannelConfig.channelCount;
	}
}
