/*
 * Immutable holder for four integer audio encoder settings. Each field is final and is set once
 * from the constructor arguments.
 */
package com.facebook.mediastreaming.opt.encoder.audio;

public final class AudioEncoderConfig {
  public final int sampleRate;
  public final int bitRate;
  public final int channels;
  public final int profile;

  /**
   * The arguments come in the order sampleRate, bitRate, channels, profile. All four are ints, so
   * a swapped pair still compiles.
   */
  public AudioEncoderConfig(int sampleRate, int bitRate, int channels, int profile) {
    this.bitRate = bitRate;
    this.sampleRate = sampleRate;
    this.channels = channels;
    this.profile = profile;
  }
}
