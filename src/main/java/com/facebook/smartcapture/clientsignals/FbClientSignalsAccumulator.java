/*
 * Gathers device signals (SafetyNet, root, emulator, VPN, proxy, camera specs) into a
 * SignalCollector and starts them, and cancelAll later stops or cancels each registered signal.
 * Until initialize runs, the field holds the collector built by the constructor, so cancelAll
 * before initialize acts on that collector. An atomic flag limits initialize's body to at most one
 * run per instance.
 */
package com.facebook.smartcapture.clientsignals;

import shared.ServiceLocator;
import app.selfupdate.ScopeState;
import shared.CameraSpecsSignal;
import shared.VpnSignal;
import shared.ProxySignal;
import shared.RootSignal;
import shared.EmulatorSignal;
import shared.SignalCollector;
import shared.StoppableSignal;
import shared.SinkSignal;
import shared.Signal;
import shared.ComponentBase;
import shared.SafetyNetSignal;
import app.selfupdate.AbrState;
import shared.SignalsComponent;
import shared.SinkProvider;
import shared.DefaultSink;
import shared.CameraConstants;

import android.content.Context;
import android.os.Parcelable;

import com.facebook.redex.ClassParcelableCreator;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FbClientSignalsAccumulator extends ComponentBase implements Parcelable, SignalsComponent {
  public static final Parcelable.Creator CREATOR = new ClassParcelableCreator(FbClientSignalsAccumulator.class, 1);
  /**
   * Set at the very start of the first initialize call, so later calls return at once, even from
   * other threads. Because it is set before the setup work, a setup that throws is not retried by
   * a later call.
   */
  private final AtomicBoolean initialized = new AtomicBoolean();
  private SignalCollector signals;
  public ScopeState graphProvider;

  public FbClientSignalsAccumulator() {
    this.signals = new SignalCollector();
  }

  public final void initialize(Context context) {
    if (this.initialized.getAndSet(true)) {
      return;
    }
    this.graphProvider = new ScopeState(1, ServiceLocator.get(context));
    // A fresh collector is filled locally, then assigned to the field before start() runs, so
    // cancelAll afterward reaches the started signals.
    SignalCollector signals = new SignalCollector();
    signals.addSignal("Safety net", new SafetyNetSignal(context));
    signals.addSignal("Is rooted", new RootSignal());
    signals.addSignal("Is emulator", new EmulatorSignal());
    signals.addSignal("Is VPN set", new VpnSignal());
    signals.addSignal("Is proxy set", new ProxySignal());
    signals.addSignal("Camera specs", new CameraSpecsSignal(context, CameraConstants.DEFAULT, AbrState.DEFAULT));
    // Resolves the sink provider through the graphProvider scope created above, so that assignment
    // must come first.
    SinkSignal sinkSignal = new SinkSignal(new DefaultSink(), (SinkProvider) ServiceLocator.resolve(0, 8534, this.graphProvider));
    signals.extraSignals.add(sinkSignal);
    signals.sourceName = "Facebook";
    this.signals = signals;
    signals.start();
  }

  public final void cancelAll() {
    // Walks the keys of signalMap: signals that support stopping are stopped, and the rest are
    // cancelled.
    for (Signal signal : (Set<Signal>) this.signals.signalMap.keySet()) {
      if (signal instanceof StoppableSignal) {
        ((StoppableSignal) signal).stop();
      } else {
        signal.cancel();
      }
    }
  }
}
