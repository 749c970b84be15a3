/*
 * Holds streaming settings read from experiment gates at construction, together with the
 * connection and network managers used for latency logging. StreamingCore builds its latency
 * logger from this object: useAlternateRetry becomes the LatencyMeasure enabled flag,
 * sampleIntervalMs becomes its interval, and streamingDependencies resolves the analytics logger
 * factory.
 */
package app.selfupdate;

import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.common.network.FbNetworkManager;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class StreamingConfig2 {
   public final FbDataConnectionManager connectionManager;
   private final ExperimentGate qeParams;
   /**
    * Injection scope used later by StreamingCore to look up the analytics logger factory.
    */
   public ScopeState streamingDependencies;
   public final FbNetworkManager networkManager;
   public final long sampleIntervalMs;
   public final boolean useAlternateRetry;

   public StreamingConfig2(Injector injector, ExperimentGate gate) {
      this.streamingDependencies = new ScopeState(1, injector);
      this.connectionManager = FbDataConnectionManager.getInstance(injector);
      this.networkManager = FbNetworkManager.getInstance(injector);
      ServiceEventDispatcher.register(injector);
      this.qeParams = gate;
      ConfigKey configKey = ConfigKey.DEFAULT;
      // False when the gate supplies no value.
      this.useAlternateRetry = ((GatekeeperStore)this.qeParams).getBoolean(282806416770864L, false, configKey);
      ((GatekeeperStore)this.qeParams).getBoolean(282806416836401L, false, configKey);
      configKey = ConfigKey.DEFAULT;
      // Defaults to 5000 ms, which LatencyMeasure uses as its sampling period.
      this.sampleIntervalMs = ((GatekeeperStore)this.qeParams).getLong(564281393414825L, 5000L, configKey);
      ((GatekeeperStore)this.qeParams).getLong(564281393611434L, 100L, configKey);
      ((GatekeeperStore)this.qeParams).getLong(564281393283752L, 1000L, configKey);
      // The default is a regular expression with a digit capture group after a dash.
      String pattern = ((GatekeeperStore)this.qeParams).getString(845756370059426L, "\\d+-(\\d+).m4v", configKey);

      try {
         Pattern.compile(pattern);
      } catch (PatternSyntaxException e) {
      }

   }
}
