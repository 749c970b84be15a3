/*
 * Static helpers that each return a new, empty, mutable ArrayList; the two methods behave the
 * same.
 */
package app.selfupdate;

import java.util.ArrayList;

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
}
