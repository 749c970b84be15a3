package app.selfupdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List makers.
 */
public final class ListFactory {

    private ListFactory() {
    }

    public static <T> ArrayList<T> create() {
        return new ArrayList<>();
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    /** A fixed-size list over the given items. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }
}
