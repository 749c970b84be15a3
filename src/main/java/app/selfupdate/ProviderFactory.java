package app.selfupdate;

// ProviderFactory — creates a handler for a type from the given settings and description.
public interface ProviderFactory {
    /**
     * Builds the handler for encodingSpec from the given settings and bean description.
     */
    TypeHandler createProvider(final TypeDescriptor encodingSpec, final DeserializerSettings config,
            final BeanDescriptor runtimeConfig);
}
