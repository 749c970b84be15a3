/*
 * Starts or stops DIAL discovery as the device condition changes. It acts only when the helper's
 * A03(false) result differs from the discovery's active flag.
 */
package app.selfupdate;

import com.facebook.device.DeviceConditionHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class NetworkStateListener
  implements DeviceConditionListener
{
  public final VideoDialDiscovery discovery;
  
  public NetworkStateListener(VideoDialDiscovery videoDialDiscovery)
  {
    discovery = videoDialDiscovery;
  }
  
  @Override
  public final void onDeviceConditionChanged(DeviceConditionHelper deviceConditionHelper)
  {
    boolean connected = deviceConditionHelper.A03(false);
    VideoDialDiscovery dialDiscovery = discovery;
    boolean wasActive = dialDiscovery.active;
    if (wasActive != connected) {
      if (connected)
      {
        if (!wasActive)
        {
          // The flag is set before starting, because the response reader's loop exits as soon as
          // active is false.
          dialDiscovery.active = true;
          VideoDialDiscovery.startDiscovery(dialDiscovery);
        }
      }
      else
      {
        // Going down first removes every known device from each listener owner's map. It works
        // from a copy because devicesById is cleared before the loop. stopDiscovery then clears
        // the remaining caches and closes the socket.
        Collection devices = new ArrayList(dialDiscovery.devicesById.values());
        dialDiscovery.devicesById.clear();
        Iterator deviceIterator = devices.iterator();
        while (deviceIterator.hasNext())
        {
          TvDevice device = (DeviceInfo)deviceIterator.next();
          for (ListenerHolder holder : (Set<ListenerHolder>)dialDiscovery.listeners) {
            holder.owner.devices.remove(device.id);
          }
        }
        VideoDialDiscovery current = discovery;
        if (current.active)
        {
          current.active = false;
          VideoDialDiscovery.stopDiscovery(current);
        }
      }
    }
  }
}
