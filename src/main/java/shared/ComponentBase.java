/*
 * describeContents reports 0 and writeToParcel writes nothing, so a component's parcel is empty.
 * Its creator has nothing to read back.
 */
package shared;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A smart capture component handed between screens by its class alone: it keeps no state in the
 * parcel, and its creator builds a fresh one.
 */
public abstract class ComponentBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
