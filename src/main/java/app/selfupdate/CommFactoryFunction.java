package app.selfupdate;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

/**
 * Stores the comm produced by the factory on the controller and registers the listeners it needs.
 */
public final class CommFactoryFunction implements Function {
  public final DialCommController host;

  public CommFactoryFunction(DialCommController host) {
    this.host = host;
  }

  @Override
  public final Object apply(Object dialComm) {
    DialCommController host = this.host;
    DialComm dialComm2 = (DialComm) dialComm;
    Preconditions.checkNotNull(dialComm2, "comm factory returned null comm");
    host.comm = dialComm2;
    // The state is set to COMM_CREATED before the listeners are added, so the comm is already
    // stored when they attach.
    DialCommController.setState(host, AbrState.COMM_CREATED);
    DialCommController host2 = this.host;
    CommStateListener commStateListener = new CommStateListener(host2);
    dialComm2.stateListeners.add(commStateListener);
    CommCallback commCallback = new CommCallback(this);
    dialComm2.callbacks.add(commCallback);
    // Always returns true; a null comm throws before this point.
    return true;
  }
}
