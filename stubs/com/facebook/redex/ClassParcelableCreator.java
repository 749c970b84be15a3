package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

/**
 * Stand-in for the parcel creator the maker's bytecode optimizer generates for a class: variant 1
 * rebuilds a stateless parcelable with the class's no-argument constructor.
 */
public final class ClassParcelableCreator implements Parcelable.Creator {
    private final Class type;

    public ClassParcelableCreator(Class type, int variant) {
        if (variant != 1) {
            throw new IllegalArgumentException("Unknown creator variant " + variant);
        }
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return (Object[]) Array.newInstance(type, size);
    }
}
