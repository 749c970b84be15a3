/*
 * Turns a GraphQL result into a MinutiaeFetchResult. It reads a nested suggestions model from the
 * response data and keeps only the nodes the validator accepts. Each kept node is wrapped, in
 * order, in a MinutiaeItemWrapper, and the list is paired with the result's page info.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public final class MinutiaeResultFunction implements Function {
    public final MinutiaeDataSources dataSources;

    public MinutiaeResultFunction(MinutiaeDataSources minutiaeDataSources) {
        this.dataSources = minutiaeDataSources;
    }

    @Override
    public final Object apply(Object result) {
        MinutiaeFetchResult minutiaeFetchResult;
        GraphQLResult graphQLResult = (GraphQLResult) result;
        MinutiaeDataSources minutiaeDataSources = this.dataSources;
        // A null result, null data or a missing nested model all give null rather than an empty
        // result.
        if (graphQLResult != null) {
            GraphQLModel model = (GSTModelShape1S0000000) graphQLResult.data;
            if (model != null) {
                GraphQLModel suggestionsModel = (GSTModelShape1S0000000) model.A5N(-816631278, GSTModelShape1S0000000.class, -586407010);
                if (suggestionsModel != null) {
                    // Filtering is lazy: the validator runs as the loop pulls each node. An empty
                    // or fully rejected list therefore yields an empty ImmutableList, not null.
                    Iterator iterator = IterableFilters.filter(suggestionsModel.A5Q(-924544955, MinutiaeNode.class, 1549320281), new MinutiaeFilterPredicate(minutiaeDataSources)).iterator();
                    ImmutableList.Builder builder = new ImmutableList.Builder();
                    while (iterator.hasNext()) {
                        builder.add(new MinutiaeItemWrapper(iterator.next()));
                    }
                    minutiaeFetchResult = new MinutiaeFetchResult(builder.build(), graphQLResult.pageInfo);
                    return minutiaeFetchResult;
                }
            }
        }
        minutiaeFetchResult = null;
        return minutiaeFetchResult;
    }
}
