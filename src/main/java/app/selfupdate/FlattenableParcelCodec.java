/*
 * Sends a model through Java serialization inside a parcel. Reads must come in the same order as
 * the writes, and the read casts the result back, so a parcel holding another type throws
 * ClassCastException.
 */
package app.selfupdate;

import android.os.Parcel;

import com.facebook.flatbuffers.Flattenable;

/**
 * Writes and reads legacy flat models (parcel mode 3) as serializable values.
 */
public final class FlattenableParcelCodec {
    private FlattenableParcelCodec() {
    }

    public static void writeFlattenable(Parcel parcel, Flattenable model) {
        parcel.writeSerializable(model);
    }

    public static Flattenable readFlattenable(Parcel parcel) {
        return (Flattenable) parcel.readSerializable();
    }
}
