/*
 * Guava Predicate adapter that casts each input to GraphQLFeedUnitEdge and defers to the shared
 * UserFeedFilter's shouldShow, which is how that filter's filter method applies it.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.google.common.base.Predicate;

public final class UserFeedPredicate implements Predicate {
   public final UserFeedFilter filter;

   public UserFeedPredicate(UserFeedFilter filter) {
      this.filter = filter;
   }

   @Override
   public final boolean apply(Object input) {
      GraphQLFeedUnitEdge edge = (GraphQLFeedUnitEdge)input;
      return this.filter.shouldShow(edge);
   }
}
