/*
 * An immutable holder of a suggested contact point's text, its ContactpointType and an Integer
 * source; the fields are set once and never change.
 */
package surfaces;

import com.facebook.growth.model.ContactpointType;

/** A suggested contact point: its value, its kind, and where it was found (header, UIG, oauth). */
public final class SuggestionItem {
    public final String contactpoint;
    public final ContactpointType type;
    public final Integer source;

    public SuggestionItem(String contactpoint, ContactpointType type, Integer source) {
        this.contactpoint = contactpoint;
        this.type = type;
        this.source = source;
    }
}
