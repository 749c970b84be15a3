package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** A paginated connection: the items loaded so far. */
public class Paginator {
    public ImmutableList items = ImmutableList.of();
}
