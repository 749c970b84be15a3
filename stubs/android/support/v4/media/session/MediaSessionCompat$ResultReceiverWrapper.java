// Stands in for android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper (support media library): the app's build names it as a top-level class, which no served package has.
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import app.selfupdate.ResultReceiverWrapperCreator;

/**
 * A media session command's result receiver, carried in a parcel.
 */
public final class MediaSessionCompat$ResultReceiverWrapper implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ResultReceiverWrapperCreator();

    public final ResultReceiver resultReceiver;

    public MediaSessionCompat$ResultReceiverWrapper(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
    }

    public MediaSessionCompat$ResultReceiverWrapper(Parcel parcel) {
        this.resultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        resultReceiver.writeToParcel(parcel, flags);
    }
}
