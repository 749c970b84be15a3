/*
 * Builds preference keys under PrefsHolder.BASE_KEY, choosing one of two base names by type and
 * prefixing the logged-in user's A0m.
 */
package app.selfupdate;

import com.facebook.auth.annotations.LoggedInUser;
import com.facebook.user.model.User;

public final class LetStoreFactory {
   public ScopeState scope;
   @LoggedInUser
   private final InjectProvider loggedInUserProvider;

   public LetStoreFactory(Injector injector) {
      this.scope = new ScopeState(1, injector);
      this.loggedInUserProvider = UserProviderModule.loggedInUserProvider(injector);
   }

   public static PrefKey2 createKey(LetStoreFactory factory, Integer type) {
      String baseKey;
      // This is an identity comparison. Only the AbrState.VALUE_0 object picks "bd_pdc_let"; null
      // or an equal but distinct Integer picks "bd_hb_let".
      if (type == AbrState.VALUE_0) {
         baseKey = "bd_pdc_let";
      } else {
         baseKey = "bd_hb_let";
      }

      // If the user lookup or key building throws, the error is reported and the key falls back to
      // the unprefixed base name. With no user the prefix is empty; with A0m "42" and any other
      // type, the key is extended with "42_bd_hb_let".
      try {
         User user = (User)factory.loggedInUserProvider.get();
         String userPrefix;
         if (user != null) {
            userPrefix = StringUtils2.concat(user.A0m, "_");
         } else {
            userPrefix = "";
         }

         return PrefsHolder.BASE_KEY.extend(StringUtils2.concat(userPrefix, baseKey));
      } catch (Throwable e) {
         ErrorReporter.report(e);
         return PrefsHolder.BASE_KEY.extend(baseKey);
      }
   }
}
