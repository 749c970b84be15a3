package surfaces;

/** Helpers of the contact point screens. */
public final class ContactpointUtils {
    private ContactpointUtils() {
    }

    /** The value's position in its enum; -1 for none. */
    public static int ordinalOf(Enum value) {
        // For example, an enum's second constant gives 1.
        return value == null ? -1 : value.ordinal();
    }
}
