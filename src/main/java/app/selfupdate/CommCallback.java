/*
 * Holds a back-reference to the factory function that registered it on a comm.
 */
package app.selfupdate;

public final class CommCallback {
  public final CommFactoryFunction owner;

  public CommCallback(CommFactoryFunction owner) {
    this.owner = owner;
  }
}
