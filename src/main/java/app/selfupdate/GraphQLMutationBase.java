/*
 * An immutable descriptor that each generated mutation subclass fills once through the protected
 * constructor. All ten fields are public and final, so readers take them directly and nothing can
 * change them after construction. The constructor stores its arguments in order without any
 * checks, so a null class or name is kept exactly as given.
 */
package app.selfupdate;

/**
 * A generated GraphQL mutation: its result model class, ids, flags, names and the variable its
 * input goes under, as each generated subclass passes them.
 */
public abstract class GraphQLMutationBase {
    public final Class modelClass;
    public final int queryId;
    public final long queryHash;
    public final boolean flagA;
    public final boolean flagB;
    public final int typeCode;
    public final String queryName;
    public final String operationName;
    public final String inputVariable;
    public final long clientDocId;

    protected GraphQLMutationBase(Class modelClass, int queryId, long queryHash, boolean flagA, boolean flagB, int typeCode, String queryName, String operationName, String inputVariable, long clientDocId) {
        this.modelClass = modelClass;
        this.queryId = queryId;
        this.queryHash = queryHash;
        this.flagA = flagA;
        this.flagB = flagB;
        this.typeCode = typeCode;
        this.queryName = queryName;
        this.operationName = operationName;
        this.inputVariable = inputVariable;
        this.clientDocId = clientDocId;
    }
}
