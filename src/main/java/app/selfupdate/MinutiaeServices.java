/*
 * Groups the GraphQL service factory with the experiments provider.
 * MinutiaeSuggestionsManager.getInstance builds one from the scope injector each time it creates a
 * manager.
 */
package app.selfupdate;

public final class MinutiaeServices {
    public final GraphQLServiceFactory graphQLServiceFactory;
    public final ExperimentsForCommonNameUserValueSerializerAutoProvider experiments;

    public MinutiaeServices(GraphQLServiceFactory graphQLServiceFactory, ExperimentsForCommonNameUserValueSerializerAutoProvider experimentsForCommonNameUserValueSerializerAutoProvider) {
        this.graphQLServiceFactory = graphQLServiceFactory;
        this.experiments = experimentsForCommonNameUserValueSerializerAutoProvider;
    }
}
