package app.selfupdate;

/** The Voyager endpoint types by index, as launch extras carry them ("ENDPOINT_TYPE"). */
public final class VoyagerEndpointTypes {
    public static final String[] NAMES = {"LOAD_SURFACE", "TOPIC_ENDPOINT", "CONTENT_CHAINING"};

    private VoyagerEndpointTypes() {
    }

    /** The index of the endpoint type's name, or -1. */
    public static int nameIndex(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
