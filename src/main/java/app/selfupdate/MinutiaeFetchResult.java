/*
 * Pairs the wrapped suggestion items from one query with its page info. MinutiaeFetchCallback
 * stores this on the manager and forwards both parts.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class MinutiaeFetchResult {
    public final ImmutableList<MinutiaeItemWrapper> items;
    public final PageInfo pageInfo;

    public MinutiaeFetchResult(ImmutableList<MinutiaeItemWrapper> immutableList, PageInfo pageInfo) {
        this.items = immutableList;
        this.pageInfo = pageInfo;
    }
}
