/*
 * Declares the Binder interface for player events, listing its 22 event methods and the
 * transaction code that identifies each one on the wire. The Proxy writes these codes into
 * outgoing transactions and the Stub switches on them, so both sides dispatch by the same numbers.
 * Every method can throw RemoteException, because calls may cross a process boundary.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface HeroServicePlayerListener extends IInterface {

  /**
   * The percentage int is passed through without any range check by the Proxy or the Stub.
   */
  void onBufferPercentage(int percentage) throws RemoteException;

  void onCuesChanged(List<ParcelableCue> cues) throws RemoteException;

  void onCustomEvent(String message, String extra) throws RemoteException;

  /**
   * The timestamp long and the byte array are delivered unchanged; a null array arrives as null.
   */
  void onDataReceived(byte[] data, long ptsUs) throws RemoteException;

  void onFormatSelected(
      ParcelableFormat format,
      String trackType,
      List<String> debugInfo) throws RemoteException;

  void onLiveStateChanged(LiveState state) throws RemoteException;

  void onLogEvent(String eventName, String eventType, String playerOrigin,
      String videoId) throws RemoteException;

  void onPlaybackPosition(
      ServicePlayerState state,
      long positionMs,
      String videoId) throws RemoteException;

  /**
   * Carries no arguments, so only the transaction code identifies the event.
   */
  void onPlaybackStarted() throws RemoteException;

  void onPlayerDetails(
      ServicePlayerState state,
      boolean updateTimeRange,
      boolean seekRequiringReprepare,
      String reason,
      String message) throws RemoteException;

  /**
   * state may be null; errorCode is sent as a plain string.
   */
  void onPlayerError(ServicePlayerState state, String errorCode) throws RemoteException;

  void onPlayerProgress(long progress, ServicePlayerState state) throws RemoteException;

  void onPlayerReleased(ServicePlayerState state) throws RemoteException;

  void onPlayerSourceChanged(ServicePlayerState state, String videoId) throws RemoteException;

  void onPlayerStateChanged(
      ServicePlayerState state,
      LiveState liveState,
      boolean atLivehead) throws RemoteException;

  void onPlayerStateFlagChanged(ServicePlayerState state, boolean value) throws RemoteException;

  void onPlayerStateUpdated(ServicePlayerState state, boolean updateTimeRange)
      throws RemoteException;

  void onRenderRectChanged(int left, int top, int right, int bottom) throws RemoteException;

  void onSizeChanged(int width, int height) throws RemoteException;

  void onSoundStateChanged(boolean muted) throws RemoteException;

  void onTimeRangesChanged(List<ParcelableTimeRange> timeRanges) throws RemoteException;

  void onVideoTrackUpdated(
      String id,
      boolean enabled,
      long animationDurationMs) throws RemoteException;


  /**
   * The codes run from 1 to 22 with each value used once; a duplicate would fail to compile as a
   * repeated case label in the Stub, and a peer using different numbers would dispatch to the
   * wrong method.
   */
  int TRANSACTION_onVideoTrackUpdated = 20;

  int TRANSACTION_onPlayerSourceChanged = 4;

  int TRANSACTION_onLiveStateChanged = 13;

  int TRANSACTION_onDataReceived = 22;

  int TRANSACTION_onCuesChanged = 16;

  int TRANSACTION_onPlaybackStarted = 18;

  int TRANSACTION_onPlaybackPosition = 6;

  int TRANSACTION_onPlayerReleased = 12;

  int TRANSACTION_onLogEvent = 1;

  int TRANSACTION_onRenderRectChanged = 21;

  int TRANSACTION_onCustomEvent = 2;

  int TRANSACTION_onBufferPercentage = 17;

  int TRANSACTION_onTimeRangesChanged = 3;

  int TRANSACTION_onPlayerProgress = 19;

  int TRANSACTION_onSizeChanged = 9;

  int TRANSACTION_onPlayerStateFlagChanged = 8;

  int TRANSACTION_onSoundStateChanged = 14;

  int TRANSACTION_onFormatSelected = 15;

  int TRANSACTION_onPlayerError = 7;

  int TRANSACTION_onPlayerDetails = 5;

  int TRANSACTION_onPlayerStateUpdated = 11;

  int TRANSACTION_onPlayerStateChanged = 10;
}
