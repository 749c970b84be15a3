/*
 * Static lookups that turn numeric codes into names. Module codes 0 to 6 map to fixed type names
 * and anything else maps to "Unknown"; nameFor is an alias of getTypeName, and result types are
 * just printed as numbers.
 */
package app.selfupdate;

/**
 * Names of search result module types (the GraphQL type of the results a module holds) and of
 * story request result types.
 */
public final class ResultTypeNames {
    /**
     * Private constructor, since the class has only static methods.
     */
    private ResultTypeNames() {
    }

    /** Module type 0 to 6: User, Page, Group, Event, Place, Application, blended module. */
    public static String getTypeName(Integer moduleType) {
        // moduleType must not be null, because switching on an Integer unboxes it. Example: 4
        // gives "Place" and 7 gives "Unknown".
        switch (moduleType) {
            case 0:
                return "User";
            case 1:
                return "Page";
            case 2:
                return "Group";
            case 3:
                return "Event";
            case 4:
                return "Place";
            case 5:
                return "Application";
            case 6:
                return "SearchEntityBlendedModule";
            default:
                return "Unknown";
        }
    }

    public static String nameFor(Integer moduleType) {
        return getTypeName(moduleType);
    }

    /** The result type code as logged. */
    public static String resultTypeName(int resultType) {
        // Example: 3 gives "3"; no table is consulted.
        return Integer.toString(resultType);
    }
}
