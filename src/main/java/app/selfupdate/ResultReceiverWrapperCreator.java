/*
 * Parcelable creator for MediaSessionCompat$ResultReceiverWrapper. createFromParcel builds a
 * wrapper by passing the parcel to its constructor, and newArray returns a typed array of the
 * requested length.
 */
package app.selfupdate;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;

import com.facebook.redex.PCreatorEmptyBase;

public final class ResultReceiverWrapperCreator extends PCreatorEmptyBase implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MediaSessionCompat$ResultReceiverWrapper(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaSessionCompat$ResultReceiverWrapper[i];
    }
}
