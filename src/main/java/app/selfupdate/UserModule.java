/*
 * The returned InstanceProvider holds the provider from UserProviderModule and passes each get
 * call through to it.
 */
package app.selfupdate;

/**
 * The signed-in user (service 8789) as a provider.
 */
public final class UserModule {
    private UserModule() {
    }

    public static InstanceProvider getLoggedInUserProvider(Injector injector) {
        InjectProvider provider = UserProviderModule.loggedInUserProvider(injector);
        return provider::get;
    }
}
