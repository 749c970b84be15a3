/*
 * Gives a Parcelable creator the pieces of a read loop. readHeader finds where an object ends, and
 * each tag is read or skipped by its id. finishHeader then checks that the reads stopped exactly
 * at that end.
 */
package shared;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a parcel written as tagged fields. Each field starts with an int tag: the field's id in
 * its low 16 bits, its size in bytes in the high 16, or 0xFFFF there and the size in the next int.
 * An object is one such field (id 0x4F45) holding its own fields, so a reader skips the ids it
 * doesn't know.
 */
public final class ParcelReader {
    private static final int OBJECT_HEADER = 0x4F45;

    private ParcelReader() {
    }

    public static int getFieldId(int tag) {
        return tag & 0xFFFF;
    }

    private static int readSize(Parcel parcel, int tag) {
        // Tag 0x00084F45 gives size 8 from its high half. Tag 0xFFFF0001 takes the size from the
        // next int instead.
        return (tag & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (tag >>> 16);
    }

    /** Reads an object's header; returns the position where its fields end. */
    public static int readHeader(Parcel parcel) {
        int tag = parcel.readInt();
        int size = readSize(parcel, tag);
        // Taken after the size is read, so an extended size's extra int is not counted among the
        // object's bytes.
        int start = parcel.dataPosition();
        if (getFieldId(tag) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(tag));
        }
        int end = start + size;
        // end < start catches int overflow of start + size, and the second test rejects sizes that
        // run past the parcel's data.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static String readString(Parcel parcel, int tag) {
        int size = readSize(parcel, tag);
        int position = parcel.dataPosition();
        // A size of 0 means the field holds no value, so it reads as null and nothing is consumed.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Jumps to the field's end by its declared size, so any bytes the read left behind are
        // skipped.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int tag, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, tag);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        // As with strings, this moves to the declared end, so a creator that reads fewer bytes
        // does not throw the following fields out of step.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static void skipField(Parcel parcel, int tag) {
        int size = readSize(parcel, tag);
        // Skips a field by its size alone, which lets older readers pass over ids they do not
        // know.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Checks that the object's fields ended where its header said. */
    public static void finishHeader(Parcel parcel, int end) {
        // Fails when the reads stopped short of end or went past it.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
