/*
 * Schema for the marketplace_keywords table, declaring its five columns in the listed order with
 * no index or constraint.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class MarketplaceKeywordsTable extends Table {
    private static final ImmutableList columns = ImmutableList.of(MarketplaceKeywordColumns.internalId, MarketplaceKeywordColumns.name, MarketplaceKeywordColumns.type, MarketplaceKeywordColumns.cost, MarketplaceKeywordColumns.source);

    public MarketplaceKeywordsTable() {
        super("marketplace_keywords", columns);
    }
}
