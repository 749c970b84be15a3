/*
 * TransformException subtype that carries no message and adds no members.
 */
package app.selfupdate;

public final class TransformAbortException extends TransformException {
}
