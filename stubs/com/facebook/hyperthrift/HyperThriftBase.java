// Stands in for com.facebook.hyperthrift.HyperThriftBase (the maker's thrift runtime): base of the
// generated thrift structs and unions, their fields held by slot.
package com.facebook.hyperthrift;

/**
 * A thrift struct or union: its type name (A02) and its field values by slot (A03), a slot holding
 * {@link #A04} or null when its field is not set. A union also knows its type (A00) and the one
 * field that is set (A01); both are -1 until it is set.
 */
public class HyperThriftBase {

    /** The value of a field that is not set. */
    public static final Object A04 = new Object();

    public String A02;

    public Object[] A03;

    public int A00 = -1;

    public int A01 = -1;

    /** The value of the field in the slot, or null when it is not set. */
    public Object A00(int fieldId) {
        Object value = fieldId >= 0 && fieldId < A03.length ? A03[fieldId] : null;
        return value == A04 ? null : value;
    }

    /** Sets the union's type; the field set is the first slot holding a value. */
    public void A01(int type) {
        this.A00 = type;
        this.A01 = -1;
        for (int slot = 0; slot < A03.length; slot++) {
            if (A00(slot) != null) {
                this.A01 = slot;
                break;
            }
        }
    }
}
