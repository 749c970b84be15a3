/*
 * Receives Binder transactions for the player listener and turns them back into calls on the
 * abstract listener methods that a subclass implements. onTransact matches the transaction code
 * against the TRANSACTION_ constants and checks the descriptor token. It then reads the arguments
 * in exactly the order the Proxy wrote them and invokes the matching method. No reply is written
 * for event codes, since the Proxy sends them one-way.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class HeroServicePlayerListener$Stub extends Binder implements HeroServicePlayerListener {
  public HeroServicePlayerListener$Stub() {
    // attachInterface records this object under the descriptor, so a same-process
    // queryLocalInterface lookup can return it directly instead of going through Parcels.
    attachInterface(this, "com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
  }

  @Override
  public final IBinder asBinder() {
    // The Stub is itself the Binder, so it returns this.
    return this;
  }

  @Override
  public final boolean onTransact(
      int code,
      Parcel data,
      Parcel reply,
      int flags) throws RemoteException {
    // INTERFACE_TRANSACTION is the system's descriptor query, answered by writing the descriptor
    // string into the reply.
    if (code == INTERFACE_TRANSACTION) {
      reply.writeString("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
      return true;
    }

    // The result stays true for every handled code; only the default branch can change it.
    boolean result = true;

    switch (code) {
      case TRANSACTION_onLogEvent: {
        // enforceInterface consumes the token the Proxy wrote first and throws SecurityException
        // on a mismatch, before any argument is read.
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        // Java evaluates arguments left to right, so the four readString calls consume the strings
        // in the order the Proxy wrote them.
        onLogEvent(data.readString(), data.readString(), data.readString(),
            data.readString());
        break;
      }

      case TRANSACTION_onCustomEvent: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onCustomEvent(data.readString(), data.readString());
        break;
      }

      case TRANSACTION_onTimeRangesChanged: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onTimeRangesChanged(data.createTypedArrayList(ParcelableTimeRange.CREATOR));
        break;
      }

      case TRANSACTION_onPlayerSourceChanged: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        // The marker is read first: nonzero means a ServicePlayerState follows and is rebuilt by
        // its CREATOR, zero means null and nothing is consumed for it.
        onPlayerSourceChanged(data.readInt() != 0
            ? ServicePlayerState.CREATOR.createFromParcel(data)
            : null, data.readString());
        break;
      }

      case TRANSACTION_onPlayerDetails: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        // Given 0, 1, 0, "r", "m", this yields a null state, updateTimeRange true,
        // seekRequiringReprepare false, reason "r" and message "m".
        onPlayerDetails(data.readInt() != 0
            ? ServicePlayerState.CREATOR.createFromParcel(data)
            : null, data.readInt() != 0, data.readInt() != 0, data.readString(),
            data.readString());
        break;
      }

      case TRANSACTION_onPlaybackPosition: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onPlaybackPosition(data.readInt() != 0
            ? ServicePlayerState.CREATOR.createFromParcel(data)
            : null, data.readLong(), data.readString());
        break;
      }

      case TRANSACTION_onPlayerError: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onPlayerError(data.readInt() != 0
            ? ServicePlayerState.CREATOR.createFromParcel(data)
            : null, data.readString());
        break;
      }

      case TRANSACTION_onPlayerStateChanged: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        // Two markers are read in turn, one before each optional object, then the trailing int
        // becomes atLivehead.
        onPlayerStateChanged(data.readInt() != 0
            ? ServicePlayerState.CREATOR.createFromParcel(data)
            : null, data.readInt() != 0
            ? LiveState.CREATOR.createFromParcel(data)
            : null, data.readInt() != 0);
        break;
      }

      case TRANSACTION_onPlayerStateFlagChanged: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onPlayerStateFlagChanged(data.readInt() != 0
            ? ServicePlayerState.CREATOR.createFromParcel(data)
            : null, data.readInt() != 0);
        break;
      }

      case TRANSACTION_onPlayerStateUpdated: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onPlayerStateUpdated(data.readInt() != 0
            ? ServicePlayerState.CREATOR.createFromParcel(data)
            : null, data.readInt() != 0);
        break;
      }

      case TRANSACTION_onSizeChanged: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onSizeChanged(data.readInt(), data.readInt());
        break;
      }

      case TRANSACTION_onPlayerReleased: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onPlayerReleased(data.readInt() != 0
            ? ServicePlayerState.CREATOR.createFromParcel(data)
            : null);
        break;
      }

      case TRANSACTION_onLiveStateChanged: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onLiveStateChanged(data.readInt() != 0
            ? LiveState.CREATOR.createFromParcel(data)
            : null);
        break;
      }

      case TRANSACTION_onSoundStateChanged: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onSoundStateChanged(data.readInt() != 0);
        break;
      }

      case TRANSACTION_onFormatSelected: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        // An optional ParcelableFormat is read first, then the track type and the string list.
        onFormatSelected(data.readInt() != 0
            ? ParcelableFormat.CREATOR.createFromParcel(data)
            : null, data.readString(), data.createStringArrayList());
        break;
      }

      case TRANSACTION_onCuesChanged: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onCuesChanged(data.createTypedArrayList(ParcelableCue.CREATOR));
        break;
      }

      case TRANSACTION_onBufferPercentage: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onBufferPercentage(data.readInt());
        break;
      }

      case TRANSACTION_onPlaybackStarted: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onPlaybackStarted();
        break;
      }

      case TRANSACTION_onPlayerProgress: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        // The long is read before the state marker, mirroring the Proxy's write order for this
        // event.
        onPlayerProgress(data.readLong(), data.readInt() != 0
            ? ServicePlayerState.CREATOR.createFromParcel(data)
            : null);
        break;
      }

      case TRANSACTION_onVideoTrackUpdated: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onVideoTrackUpdated(data.readString(), data.readInt() != 0, data.readLong());
        break;
      }

      case TRANSACTION_onRenderRectChanged: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        onRenderRectChanged(data.readInt(), data.readInt(), data.readInt(), data.readInt());
        break;
      }

      case TRANSACTION_onDataReceived: {
        data.enforceInterface("com.facebook.video.heroplayer.ipc.HeroServicePlayerListener");
        // createByteArray reads the length prefix and bytes, then readLong takes the timestamp.
        onDataReceived(data.createByteArray(), data.readLong());
        break;
      }
      default: {
        // Unknown codes go to Binder.onTransact, which handles the system's built-in codes and
        // returns false for codes it does not know.
        result = super.onTransact(code, data, reply, flags);
        break;
      }
    }
    return result;
  }
}
