/*
 * Sixty-two constants, named A00 through A0z in declaration order. Because ordinals are compared,
 * adding a constant anywhere but the end shifts every later one. The four static fields below are
 * extra names for existing constants, not new constants, so BIRTHDAY == A02 and values() still
 * returns 62 entries.
 */
package com.facebook.graphql.enums;

/**
 * The kind of a story bucket (camera post type). Constants keep the obfuscated names of the app's
 * build, in their order (code compares ordinals); A00 is the unset value, A02 and A0L the
 * birthday buckets and A0S the viewer's own birthday bucket.
 */
public enum GraphQLCameraPostTypesEnum {
    A00,
    A01,
    A02,
    A03,
    A04,
    A05,
    A06,
    A07,
    A08,
    A09,
    A0A,
    A0B,
    A0C,
    A0D,
    A0E,
    A0F,
    A0G,
    A0H,
    A0I,
    A0J,
    A0K,
    A0L,
    A0M,
    A0N,
    A0O,
    A0P,
    A0Q,
    A0R,
    A0S,
    A0T,
    A0U,
    A0V,
    A0W,
    A0X,
    A0Y,
    A0Z,
    A0a,
    A0b,
    A0c,
    A0d,
    A0e,
    A0f,
    A0g,
    A0h,
    A0i,
    A0j,
    A0k,
    A0l,
    A0m,
    A0n,
    A0o,
    A0p,
    A0q,
    A0r,
    A0s,
    A0t,
    A0u,
    A0v,
    A0w,
    A0x,
    A0y,
    A0z;

    /**
     * These are static fields and not enum constants, so they can't be used as switch case labels;
     * a switch has to name A00, A02, A0L or A0S directly.
     */
    public static final GraphQLCameraPostTypesEnum UNSET_OR_UNRECOGNIZED_ENUM_VALUE = A00;
    public static final GraphQLCameraPostTypesEnum BIRTHDAY = A02;
    public static final GraphQLCameraPostTypesEnum BIRTHDAY_POST = A0L;
    public static final GraphQLCameraPostTypesEnum BIRTHDAY_SELF = A0S;
}
