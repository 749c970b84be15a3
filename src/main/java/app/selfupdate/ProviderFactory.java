package app.selfupdate;

// ProviderFactory — creates a handler for a type from the given settings and description.
public interface ProviderFactory {
    /** A provider of the service with the id, looked up through the injector on each get. */
    static InjectProvider create(int id, Injector injector) {
        return ScopedInjector.create(id, injector);
    }

    /**
     * Builds the handler for encodingSpec from the given settings and bean description.
     */
    TypeHandler createProvider(final TypeDescriptor encodingSpec, final DeserializerSettings config,
            final BeanDescriptor runtimeConfig);
}
