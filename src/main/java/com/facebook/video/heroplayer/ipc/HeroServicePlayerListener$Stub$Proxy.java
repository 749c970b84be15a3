/*
 * Sends player events to a listener that lives behind an Android Binder, turning each interface
 * call into one outgoing transaction. Every event method obtains a pooled Parcel and writes the
 * interface descriptor token. It then writes the arguments in a fixed order and calls transact
 * with the method's TRANSACTION_ code, so the receiving Stub can read the fields back in the same
 * order. Nullable objects are prefixed with a 1/0 presence marker and booleans are sent as ints.
 * The Parcel is recycled in a finally block whether or not the transaction succeeds.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class HeroServicePlayerListener$Stub$Proxy implements HeroServicePlayerListener {
  /**
   * Binder of the remote listener; every event method sends through it, and asBinder returns it
   * unchanged.
   */
  private IBinder binder;

  public HeroServicePlayerListener$Stub$Proxy(IBinder iBinder) {
    this.binder = iBinder;
  }

  @Override
  public final void onLogEvent(String eventName, String eventType, String playerOrigin,
      String videoId) throws RemoteException {
    // Parcel.obtain takes a Parcel from a shared pool, so the finally block must recycle it even
    // when transact throws RemoteException.
    Parcel parcel = Parcel.obtain();
    try {
      // The descriptor token must come first because the Stub's enforceInterface reads it before
      // any argument.
      parcel.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      parcel.writeString(eventName);
      parcel.writeString(eventType);
      parcel.writeString(playerOrigin);
      parcel.writeString(videoId);
      // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting for the receiver and no
      // reply Parcel is needed, hence null; results or exceptions from the listener never come
      // back here.
      this.binder.transact(HeroServicePlayerListener.TRANSACTION_onLogEvent, parcel, null, 1);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public final void onCustomEvent(String eventName, String value) throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      _data.writeString(eventName);
      _data.writeString(value);
      this.binder.transact(HeroServicePlayerListener.TRANSACTION_onCustomEvent, _data, null, 1);
    } finally {
      _data.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    // Returns the same binder given to the constructor, not a new wrapper.
    return this.binder;
  }

  @Override
  public final void onTimeRangesChanged(List<ParcelableTimeRange> timeRanges) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      // writeTypedList writes the element count and then each element; a null list is written as
      // count -1, which the Stub's createTypedArrayList reads back as null.
      data.writeTypedList(timeRanges);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onTimeRangesChanged, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onPlayerSourceChanged(ServicePlayerState state, String videoId)
      throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      // A presence marker precedes the object: 1 followed by the object's own fields, or 0 with
      // nothing after it; the Stub reads the marker to decide whether to call the CREATOR, so
      // dropping it would shift every later field.
      if (state != null) {
        data.writeInt(1);
        state.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      data.writeString(videoId);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onPlayerSourceChanged, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onPlayerDetails(
      ServicePlayerState state,
      boolean updateTimeRange,
      boolean seekRequiringReprepare,
      String reason,
      String message) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      if (state != null) {
        data.writeInt(1);
        state.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      // Booleans travel as ints; for example, onPlayerDetails(null, true, false, "r", "m") writes
      // 0, 1, 0, "r", "m" after the token.
      data.writeInt(updateTimeRange ? 1 : 0);
      data.writeInt(seekRequiringReprepare ? 1 : 0);
      data.writeString(reason);
      data.writeString(message);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onPlayerDetails, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onPlaybackPosition(ServicePlayerState state, long positionMs,
      String videoId) throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      if (state != null) {
        _data.writeInt(1);
        state.writeToParcel(_data, 0);
      } else {
        _data.writeInt(0);
      }
      // The position is written as a 64-bit long, so the Stub must read it with readLong before
      // videoId.
      _data.writeLong(positionMs);
      _data.writeString(videoId);
      this.binder.transact(HeroServicePlayerListener.TRANSACTION_onPlaybackPosition, _data, null, 1);
    } finally {
      _data.recycle();
    }
  }

  @Override
  public final void onPlayerError(ServicePlayerState state, String errorCode)
      throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      if (state != null) {
        data.writeInt(1);
        state.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      data.writeString(errorCode);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onPlayerError, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onPlayerStateChanged(
      ServicePlayerState state,
      LiveState liveState,
      boolean atLivehead) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      if (state != null) {
        data.writeInt(1);
        state.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      // Each nullable object gets its own marker; with state null and liveState present, the
      // stream is 0, 1, the LiveState fields, then the atLivehead int.
      if (liveState != null) {
        data.writeInt(1);
        liveState.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      data.writeInt(atLivehead ? 1 : 0);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onPlayerStateChanged, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onPlayerStateFlagChanged(ServicePlayerState state, boolean value)
      throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      if (state != null) {
        data.writeInt(1);
        state.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      // The flag is written after the optional state, matching the Stub's read order.
      data.writeInt(value ? 1 : 0);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onPlayerStateFlagChanged, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onPlayerStateUpdated(ServicePlayerState state, boolean updateTimeRange)
      throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      if (state != null) {
        data.writeInt(1);
        state.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      data.writeInt(updateTimeRange ? 1 : 0);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onPlayerStateUpdated, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onSizeChanged(int width, int height) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      data.writeInt(width);
      data.writeInt(height);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onSizeChanged, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onPlayerReleased(ServicePlayerState state) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      if (state != null) {
        data.writeInt(1);
        state.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      binder.transact(HeroServicePlayerListener.TRANSACTION_onPlayerReleased, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onLiveStateChanged(LiveState state) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      if (state != null) {
        data.writeInt(1);
        state.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      binder.transact(HeroServicePlayerListener.TRANSACTION_onLiveStateChanged, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onSoundStateChanged(boolean muted) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      // muted becomes 1 or 0; any nonzero value reads back as true on the receiving side.
      data.writeInt(muted ? 1 : 0);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onSoundStateChanged, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onFormatSelected(
      ParcelableFormat format,
      String trackType,
      List<String> debugInfo) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      if (format != null) {
        data.writeInt(1);
        // The format uses the same 1/0 presence marker as the state objects, followed by its own
        // writeToParcel output.
        format.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      data.writeString(trackType);
      // writeStringList writes a count then each string; the Stub rebuilds it with
      // createStringArrayList.
      data.writeStringList(debugInfo);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onFormatSelected, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onCuesChanged(List<ParcelableCue> cues) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      data.writeTypedList(cues);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onCuesChanged, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onBufferPercentage(int percentage) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      data.writeInt(percentage);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onBufferPercentage, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onPlaybackStarted() throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      // No arguments are sent; the token and the transaction code alone identify the event.
      binder.transact(HeroServicePlayerListener.TRANSACTION_onPlaybackStarted, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onPlayerProgress(long progress, ServicePlayerState state)
      throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      // Unlike the other state-carrying methods, the long comes before the optional state here,
      // and the Stub reads it in that same order.
      data.writeLong(progress);
      if (state != null) {
        data.writeInt(1);
        state.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      binder.transact(HeroServicePlayerListener.TRANSACTION_onPlayerProgress, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onVideoTrackUpdated(
      String id,
      boolean enabled,
      long animationDurationMs) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      data.writeString(id);
      data.writeInt(enabled ? 1 : 0);
      // The id, the enabled int and the duration long must stay in this order to match the Stub's
      // readString, readInt, readLong.
      data.writeLong(animationDurationMs);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onVideoTrackUpdated, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onRenderRectChanged(int left, int top, int right, int bottom)
      throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      // The four edges are written as plain ints in left, top, right, bottom order with no
      // validation.
      data.writeInt(left);
      data.writeInt(top);
      data.writeInt(right);
      data.writeInt(bottom);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onRenderRectChanged, data, null, 1);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void onDataReceived(byte[] data, long ptsUs) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      // writeByteArray writes the length and then the bytes, and a null array is written as length
      // -1; the Stub's createByteArray reads it back as null.
      parcel.writeByteArray(data);
      parcel.writeLong(ptsUs);
      binder.transact(HeroServicePlayerListener.TRANSACTION_onDataReceived, parcel, null, 1);
    } finally {
      parcel.recycle();
    }
  }
}
