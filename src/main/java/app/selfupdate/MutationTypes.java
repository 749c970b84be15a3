/*
 * Holds only constants; the private constructor stops instances, so HANDLED_TYPE is read
 * statically.
 */
package app.selfupdate;

/** The story mutation types: 0 marks a story seen, 1 deletes it. */
public final class MutationTypes {
    /** The type the client-ranked feed's mutation handler is given: the delete. */
    public static final Integer HANDLED_TYPE = 1;

    private MutationTypes() {
    }
}
