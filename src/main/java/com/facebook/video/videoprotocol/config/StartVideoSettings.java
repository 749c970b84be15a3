/*
 * Serializable settings for startVideo or prefetchVideo. Only the bandwidth estimate comes from
 * the holder, while every instance has isPrefetch false, useGetForPrefetch true and three segments
 * to prefetch.
 */
package com.facebook.video.videoprotocol.config;

import app.selfupdate.ZeroLongHolder;

import java.io.Serializable;

public class StartVideoSettings implements Serializable {
  private static final long serialVersionUID = 289840218830985423L;
  public final long initialBandwidthEstimate;
  public final boolean isPrefetch;
  public final boolean useGetForPrefetch;
  public final long segmentsToPrefetch;

  public StartVideoSettings(ZeroLongHolder builder) {
    initialBandwidthEstimate = builder.value;
    isPrefetch = false;
    useGetForPrefetch = true;
    segmentsToPrefetch = 3;
  }
}
