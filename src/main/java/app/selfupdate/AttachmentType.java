/*
 * fromIndex maps by ordinal, so reordering the constants changes what each index means. An index
 * outside 0..2 throws ArrayIndexOutOfBoundsException.
 */
package app.selfupdate;

/** The kinds of attachment a chained content launch names, in the order of the GraphQL kinds. */
public enum AttachmentType {
    PHOTO,
    VIDEO,
    LINK;

    public static AttachmentType fromIndex(int index) {
        return values()[index];
    }
}
