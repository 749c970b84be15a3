/*
 * Keeps one UserVideoConfig per user scope through a shared UserScopedHolder. getInstance holds
 * the class lock, so two threads cannot interleave the holder's acquire, check, create and release
 * steps.
 */
package app.selfupdate;

import com.facebook.auth.userscope.UserScoped;

/**
 * User scoped holder of a {@link ContextualDataSource}.
 */
@UserScoped
public final class UserVideoConfig {
  private static UserScopedHolder scopeHolder;
  public final ContextualDataSource configReader;

  private UserVideoConfig(Injector injector) {
    this.configReader = ContextualDataSources.fromInjector(injector);
  }

  public static UserVideoConfig getInstance(Injector injector) {
    UserVideoConfig userVideoConfig;
    synchronized (UserVideoConfig.class) {

      scopeHolder = UserScopedHolder.acquire(scopeHolder);
      try {
        // A new instance is built only when the holder reports that this injector's scope has
        // none.
        if (scopeHolder.needsInstance(injector)) {
          Injector scopeAwareInjector = (Injector) scopeHolder.getScopeAwareInjector();

          scopeHolder.instance = new UserVideoConfig(scopeAwareInjector);
        }
        userVideoConfig = (UserVideoConfig) scopeHolder.instance;
      } finally {
        // Release sits in finally, so the holder is released even if construction throws.
        scopeHolder.release();
      }
    }
    return userVideoConfig;
  }
}
