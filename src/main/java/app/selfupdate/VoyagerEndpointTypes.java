/*
 * Maps an endpoint type to its position in a fixed name table by a linear search on its enum name,
 * so for example TOPIC_ENDPOINT gives 1.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLVoyagerEndpointType;

/** The Voyager endpoint types by index, as launch extras carry them ("ENDPOINT_TYPE"). */
public final class VoyagerEndpointTypes {
    public static final String[] NAMES = {"LOAD_SURFACE", "TOPIC_ENDPOINT", "CONTENT_CHAINING"};

    private VoyagerEndpointTypes() {
    }

    /** The index of the endpoint type's name, or -1. */
    public static int nameIndex(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            // The table entry is compared against the argument, so a null name finds no match and
            // gives -1.
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The index of the endpoint type, or -1 for one that has none. */
    public static int typeIndex(GraphQLVoyagerEndpointType type) {
        return nameIndex(type.name());
    }
}
