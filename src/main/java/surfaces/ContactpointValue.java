/*
 * An immutable holder of one string, which may be null.
 */
package surfaces;

/** A contact point value typed by the user. */
public final class ContactpointValue {
    public final String value;

    public ContactpointValue(String value) {
        this.value = value;
    }
}
