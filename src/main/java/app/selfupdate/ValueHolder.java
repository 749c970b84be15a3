/*
 * Immutable box in which StateMachine stores transition targets.
 */
package app.selfupdate;

public final class ValueHolder {
  public final Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }
}
