package app.selfupdate;

/** Names of where a story's ranking came from, as logged. */
public final class ModelSourceNames {
    private ModelSourceNames() {
    }

    public static String nameOf(Integer modelSource) {
        // Null, or any value not equal to NetworkTypes.NETWORK, gives "storage"; calling equals on
        // the constant avoids unboxing a null.
        return NetworkTypes.NETWORK.equals(modelSource) ? "network" : "storage";
    }
}
