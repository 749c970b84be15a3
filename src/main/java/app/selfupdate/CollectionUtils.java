/*
 * Applies a function across a list eagerly.
 */
package app.selfupdate;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * List helpers of the feed database.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The list with the function applied to each item (a copy). */
    public static List transform(List list, Function function) {
        // Lists.transform alone gives a lazy view; copying it applies the function once per item
        // now and detaches the result from the source.
        return Lists.newArrayList(Lists.transform(list, function));
    }
}
