/*
 * Handles the result of probing one device's app endpoint for one listener. Every outcome is
 * reported to the listener's owner, but only devices that pass the support checks are added to the
 * owner's device map. A failure is reported as a fresh default AppLaunchStatus.
 */
package app.selfupdate;

import java.util.Map;
import java.util.regex.Pattern;

public final class DeviceFetchCallback
  implements ResultCallback
{
  public final DeviceInfo device;
  public final ListenerHolder listener;
  
  public DeviceFetchCallback(ListenerHolder listenerHolder, DeviceInfo deviceInfo)
  {
    listener = listenerHolder;
    device = deviceInfo;
  }
  
  @Override
  public final void onFailure(Throwable error)
  {
    AppLaunchStatus appLaunchStatus = new AppLaunchStatus();
    DialCommController.reportDevice(listener.owner, device, appLaunchStatus);
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    AppLaunchStatus appLaunchStatus = (AppLaunchStatus)result;
    DialCommController.reportDevice(listener.owner, device, appLaunchStatus);
    boolean supported;
    if (appLaunchStatus.launchable)
    {
      ProviderHolder checker = (ProviderHolder)ServiceLocator.get(8, 32929, listener.owner.injector);
      String manufacturer = device.getManufacturer();
      String modelName = device.getModelName();
      boolean isFacebook = "Facebook".equals(manufacturer);
      supported = true;
      // Facebook devices whose model contains Portal, and Amazon devices, skip the model checks
      // and stay supported. Any other launchable device is supported only when it is a Samsung
      // whose productCap contains Tizen and whose model name does not match the gate's pattern.
      // E.g. a Samsung with Tizen and an unmatched model stays supported, while an LG is dropped.
      if (((!isFacebook) || (modelName == null) || (!modelName.contains("Portal"))) && (!device.isAmazon()))
      {
        boolean modelMatches = Pattern.compile(((ExperimentGate)ServiceLocator.get(0, 9875, checker.context)).getString(847156529725824L)).matcher(modelName).find();
        boolean samsungTizen = false;
        if ((device.manufacturer != null) && (device.manufacturer.contains("Samsung")))
        {
          String productCap = device.productCap;
          if (productCap != null) {
            samsungTizen = productCap.contains("Tizen");
          }
        }
        if ((!samsungTizen) || (modelMatches)) {
          supported = false;
        }
      }
    }
    else
    {
      supported = false;
    }
    device.reachable = appLaunchStatus.launchable;
    if ((!supported) && ((!((ExperimentGate)ServiceLocator.get(5, 9875, listener.owner.injector)).isEnabled(284206576373500L)) || (!device.isAmazon()))) {
      return;
    }
    Map devices = listener.owner.devices;
    devices.put(device.id, device);
  }
}
