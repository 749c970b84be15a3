package app.selfupdate;

import com.facebook.inject.InjectorModule;

@InjectorModule
public final class StreamingModule extends AbstractInjectorModule {
   public static volatile CertificateStore instance;

   /**
    * Returns a single lazily created CertificateStore, using double-checked locking on the
    * volatile field.
    */
   public static final CertificateStore provideInstance(Injector injector) {
      if (instance == null) {
         synchronized (CertificateStore.class) {
            // When obtain returns null, no store is created and null is returned; an obtained
            // scope is released even if construction throws.
            ScopeContextPool scope = ScopeContextPool.obtain(instance, injector);
            if (scope != null) {
               try {
                  injector.getApplicationInjector();
                  instance = new CertificateStore();
               } finally {
                  scope.release();
               }
            }
         }
      }

      return instance;
   }
}
