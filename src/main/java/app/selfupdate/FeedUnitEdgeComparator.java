/*
 * Shared stateless Comparator that casts both arguments to ClientFeedUnitEdge and orders them by
 * ComparisonUtils.compare on each edge's BKa() value. Arguments of any other type throw
 * ClassCastException.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.Comparator;

public final class FeedUnitEdgeComparator implements Comparator {
   public static final Comparator INSTANCE = new FeedUnitEdgeComparator();

   @Override
   public final int compare(Object first, Object second) {
      GraphQLFeedUnitEdge firstEdge = (ClientFeedUnitEdge)first;
      GraphQLFeedUnitEdge secondEdge = (ClientFeedUnitEdge)second;
      return ComparisonUtils.compare(firstEdge.BKa(), secondEdge.BKa());
   }
}
