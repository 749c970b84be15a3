package app.selfupdate;

import java.net.URL;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;

/**
 * Periodically drops locations whose last-seen deadline has passed and removes their devices from
 * every listener.
 */
public final class CacheExpiryTask
  extends TimerTask
{
  public static final String __redex_internal_original_name = "com.facebook.video.tv.dial.VideoDialDiscovery$4";
  public final VideoDialDiscovery discovery;
  
  public CacheExpiryTask(VideoDialDiscovery paramVideoDialDiscovery)
  {
    discovery = paramVideoDialDiscovery;
  }
  
  @Override
  public final void run()
  {
    VideoDialDiscovery localVideoDialDiscovery = discovery;
    // Truncated to int in the same way as the deadlines SsdpResponseReader stores. A deadline is
    // now + 120000, so a location lasts two minutes after its last reply.
    int i = (int)((Clock)ServiceLocator.get(4, 7, localVideoDialDiscovery.component)).now();
    Iterator<URL> localIterator1 = ((Set<URL>)localVideoDialDiscovery.lastSeenByUrl.keySet()).iterator();
    while (localIterator1.hasNext())
    {
      URL localURL = localIterator1.next();
      if (((Integer)localVideoDialDiscovery.lastSeenByUrl.get(localURL)).intValue() < i)
      {
        // Removal goes through the iterator so the map can be changed during the scan.
        localIterator1.remove();
        TvDevice localDevice = (DeviceInfo)localVideoDialDiscovery.devicesById.get(localURL.toString());
        if (localDevice != null)
        {
          localVideoDialDiscovery.devicesById.remove(localDevice.id);
          for (ListenerHolder holder : (Set<ListenerHolder>)localVideoDialDiscovery.listeners) {
            holder.owner.devices.remove(localDevice.id);
          }
        }
      }
    }
  }
}
