package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** A paginated connection: the items loaded so far. */
public class Paginator {
    public ImmutableList items = ImmutableList.of();

    /** A connection of one page holding the items. */
    public static Paginator of(ImmutableList items) {
        Paginator paginator = new Paginator();
        paginator.items = items;
        return paginator;
    }
}
