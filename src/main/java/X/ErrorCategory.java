/*
 * Sorts the failure of a service operation into one of five kinds.
 */
package X;

/**
 * The kind of failure of a service operation.
 */
public enum ErrorCategory {
    NONE,
    CANCELLED,
    CONNECTION_FAILURE,
    API_ERROR,
    OTHER
}
