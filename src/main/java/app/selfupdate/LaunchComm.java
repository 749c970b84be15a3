/*
 * Takes the status of an app launch and, if the launch succeeded, builds a comm for the target
 * device. It then starts the comm's launch and returns the resulting future. Devices whose
 * manufacturer doesn't match are rejected with an exception instead of a future.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;

public final class LaunchComm implements Launcher {
  public final DialCommController commHost;
  public final DeviceInfo deviceInfo;

  public LaunchComm(DialCommController commHost, DeviceInfo deviceInfo) {
    this.commHost = commHost;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public final ListenableFuture launchComm(Object o) {
    AppLaunchStatus launchStatus = (AppLaunchStatus) o;
    // A null status throws NullPointerException, and a status with launched false throws
    // IllegalArgumentException. Both checks run before any provider or comm is created.
    Preconditions.checkNotNull(launchStatus, "launch returned a null app status");
    Preconditions.checkArgument(launchStatus.launched, "failed to launch app");
    DialProvider dialProvider = (DialProvider) ServiceLocator.getInstance(8, 32929, this.commHost.context);

    DialComm dialComm;
    DeviceInfo deviceInfo = this.deviceInfo;
    String manufacturer = deviceInfo.getManufacturer();
    // A comm is built only when the manufacturer is non-null and either contains one of the two
    // fixed substrings or deviceInfo's own device check passes. A null manufacturer never reaches
    // that device check.
    if (manufacturer == null || !(manufacturer.contains("Samsung") || manufacturer.contains("Facebook") || deviceInfo.isFacebookDevice())) {
      dialComm = null;
    } else {
      APAProviderShape0S0000000 provider = dialProvider.provider;
      dialComm = new DialCommImpl(provider, ContextProvider.getContext(provider), deviceInfo);
    }
    DialComm comm = dialComm;
    if (comm == null) {
      // The comm is null exactly when the manufacturer test failed, so unmatched devices surface
      // as this exception.
      throw new RuntimeException("handle missing for manufacturer");
    }
    return comm.launch();
  }
}
