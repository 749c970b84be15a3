/*
 * Parcelable.Creator that rebuilds ModifyThreadParams$NicknamePair objects from a Parcel.
 */
package app.selfupdate;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.messaging.service.model.ModifyThreadParams$NicknamePair;
import com.facebook.redex.PCreatorEmptyBase;

public final class NicknamePairCreator extends PCreatorEmptyBase implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ModifyThreadParams$NicknamePair(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        // The returned array has i slots, all null until the caller fills them.
        return new ModifyThreadParams$NicknamePair[i];
    }
}
