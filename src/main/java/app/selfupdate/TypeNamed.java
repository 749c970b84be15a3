/*
 * getTypeName is also declared in TypedGraphQLModel, so TypeNamedModel inherits a single method.
 */
package app.selfupdate;

/**
 * A feed unit as the feed fetch code reads its GraphQL type name; every {@link TypeNamedModel}
 * is one.
 */
public interface TypeNamed {
    String getTypeName();
}
