/*
 * Receives the comm built by a factory and stores it on the controller. It then moves the
 * controller to COMM_CREATED and registers a state listener and a callback on that comm, each
 * pointing back to the controller.
 */
package app.selfupdate;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

public final class CommFactoryFunction implements Function {
  public final DialCommController host;

  public CommFactoryFunction(DialCommController host) {
    this.host = host;
  }

  @Override
  public final Object apply(Object dialComm) {
    DialCommController host = this.host;
    DialComm comm = (DialComm) dialComm;
    // A null comm throws NullPointerException before any controller state changes.
    Preconditions.checkNotNull(comm, "comm factory returned null comm");
    host.comm = comm;
    DialCommController.setState(host, AbrState.COMM_CREATED);
    DialCommController controller = this.host;
    CommStateListener commStateListener = new CommStateListener(controller);
    comm.stateListeners.add(commStateListener);
    CommCallback commCallback = new CommCallback(this);
    comm.callbacks.add(commCallback);
    return true;
  }
}
