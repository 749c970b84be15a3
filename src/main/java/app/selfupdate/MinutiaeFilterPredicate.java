/*
 * Keeps a query node only when the data sources' validator accepts it. MinutiaeResultFunction uses
 * this to drop nodes before wrapping them.
 */
package app.selfupdate;

import com.google.common.base.Predicate;

public final class MinutiaeFilterPredicate implements Predicate {
    public final MinutiaeDataSources dataSources;

    public MinutiaeFilterPredicate(MinutiaeDataSources minutiaeDataSources) {
        this.dataSources = minutiaeDataSources;
    }

    @Override
    public final boolean apply(Object item) {
        return this.dataSources.validator.isValid(item);
    }
}
