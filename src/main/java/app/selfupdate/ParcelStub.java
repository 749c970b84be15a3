/*
 * Parcel methods that report no special contents and write nothing.
 */
package app.selfupdate;

import android.os.Parcel;

public class ParcelStub {
    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
    }
}
