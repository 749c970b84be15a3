/*
 * Redeclares getTypeName, which both parents declare with the same signature, so one
 * implementation serves both.
 */
package app.selfupdate;

/**
 * A model that knows the GraphQL type name it was read as.
 */
public interface TypeNamedModel extends TypeNamed, TypedGraphQLModel {
    String getTypeName();
}
