// Stands in for com.facebook.hyperthrift.HyperThriftBase$Builder (the maker's thrift runtime): base of the builders that fill a thrift struct's field slots.
package com.facebook.hyperthrift;

/**
 * Holds a struct's fields by slot number until a subclass copies them into the struct it builds.
 * A00 is the tag a union builder records for the field it carries.
 */
public class HyperThriftBase$Builder {

    public int A00;

    public final Object[] A01;

    public HyperThriftBase$Builder(int fieldCount) {
        this.A01 = new Object[fieldCount];
    }

    /** Sets the field in the given slot. */
    public void A00(int slot, Object value) {
        A01[slot] = value;
    }

    public void set(int slot, Object value) {
        A00(slot, value);
    }
}
