/*
 * Mutable bag of per-video encode choices: frame rate, rotation, crop, filters, mirroring, audio
 * removal, and bitrate and level overrides.
 */
package app.selfupdate;

import android.graphics.RectF;

import com.google.common.collect.ImmutableList;

public final class EncodeSettings {
  public float frameRate;
  public int rotationDegrees;
  public int bitrateOverride = -1;
  public int levelOverride = -2;
  public RectF cropRect;
  public ImmutableList filters;
  public boolean mirrored;
  public boolean stripAudio = false;
}
