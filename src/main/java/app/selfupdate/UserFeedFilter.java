/*
 * Narrows feed edges to those owned by the logged-in user when two experiment flags are both on.
 * filter wraps shouldShow in a UserFeedPredicate for IterableFilters and copies the result into a
 * new ImmutableList.
 */
package app.selfupdate;

import com.facebook.auth.annotations.LoggedInUser;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.user.model.User;
import com.google.common.collect.ImmutableList;

public final class UserFeedFilter {
   public ScopeState scope;
   @LoggedInUser
   private final InjectProvider loggedInUserProvider;

   public UserFeedFilter(Injector injector) {
      this.scope = new ScopeState(1, injector);
      this.loggedInUserProvider = UserProviderModule.loggedInUserProvider(injector);
   }

   public final ImmutableList filter(ImmutableList edges) {
      // If either flag is off, the same list is returned uncopied; only when both are on is a
      // filtered copy built.
      return (!((ExperimentGate) ServiceLocator.get(0, 9875, this.scope)).getBoolean(2306131721210307370L) || !((ExperimentGate) ServiceLocator.get(0, 9875, this.scope)).getBoolean(2306131721210372907L)) ? edges : ImmutableList.copyOf((Iterable) IterableFilters.filter(edges, new UserFeedPredicate(this)));
   }

   /**
    * A null edge is kept. With no logged-in user, the result is the inverse of a third gate flag.
    * An edge whose model or AMN(1115) value is null is kept; otherwise the edge is kept only if
    * that value equals the user's A0m.
    */
   public final boolean shouldShow(GraphQLFeedUnitEdge edge) {
      if (edge != null) {
         User user = (User)this.loggedInUserProvider.get();
         if (user == null) {
            return !((ExperimentGate) ServiceLocator.get(0, 9875, this.scope)).getBoolean(288711996744492L);
         } else {
            String ownerId = null;
            if (edge != null) {
               GQLTypeModelWTreeShape1S0000000 model = edge.B0j();
               if (model != null) {
                  ownerId = model.AMN(1115);
               }
            }

            if (ownerId != null) {
               return ownerId.equals(user.A0m);
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }
}
