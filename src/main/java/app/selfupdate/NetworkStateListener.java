package app.selfupdate;

import com.facebook.device.DeviceConditionHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Starts discovery when the connectivity check turns true. When it turns false, it clears devices
 * from every listener and stops discovery.
 */
public final class NetworkStateListener
  implements DeviceConditionListener
{
  public final VideoDialDiscovery discovery;
  
  public NetworkStateListener(VideoDialDiscovery paramVideoDialDiscovery)
  {
    discovery = paramVideoDialDiscovery;
  }
  
  @Override
  public final void onDeviceConditionChanged(DeviceConditionHelper paramDeviceConditionHelper)
  {
    boolean bool = paramDeviceConditionHelper.A03(false);
    VideoDialDiscovery localDiscovery = discovery;
    boolean wasActive = localDiscovery.active;
    // Only state changes act. Repeated reports of the same state do nothing.
    if (wasActive != bool) {
      if (bool)
      {
        if (!wasActive)
        {
          localDiscovery.active = true;
          VideoDialDiscovery.startDiscovery(localDiscovery);
        }
      }
      else
      {
        // The values are copied before clearing, so listeners can still be told which devices went
        // away.
        Collection devices = new ArrayList(localDiscovery.devicesById.values());
        localDiscovery.devicesById.clear();
        Iterator localIterator1 = devices.iterator();
        while (localIterator1.hasNext())
        {
          TvDevice localDevice = (DeviceInfo)localIterator1.next();
          for (ListenerHolder holder : (Set<ListenerHolder>)localDiscovery.listeners) {
            holder.owner.devices.remove(localDevice.id);
          }
        }
        // The active flag is cleared before stopping, so the reader loop and any pending restart
        // see discovery as off.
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
