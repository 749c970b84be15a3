/*
 * Periodically drops discovered devices whose last-seen deadline has passed. Each URL in
 * lastSeenByUrl whose deadline is below the current clock reading is removed, together with its
 * device in devicesById and in every registered listener owner's device map.
 */
package app.selfupdate;

import java.net.URL;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;

public final class CacheExpiryTask
  extends TimerTask
{
  public static final String __redex_internal_original_name = "com.facebook.video.tv.dial.VideoDialDiscovery$4";
  public final VideoDialDiscovery discovery;
  
  public CacheExpiryTask(VideoDialDiscovery discovery)
  {
    this.discovery = discovery;
  }
  
  @Override
  public final void run()
  {
    VideoDialDiscovery dialDiscovery = discovery;
    int now = (int)((Clock)ServiceLocator.get(4, 7, dialDiscovery.component)).now();
    Iterator<URL> urlIterator = ((Set<URL>)dialDiscovery.lastSeenByUrl.keySet()).iterator();
    while (urlIterator.hasNext())
    {
      URL url = urlIterator.next();
      // The reader stores each deadline as receipt time plus 120000 ms, so a URL not re-announced
      // for 120 s is removed on the next run.
      if (((Integer)dialDiscovery.lastSeenByUrl.get(url)).intValue() < now)
      {
        urlIterator.remove();
        TvDevice device = (DeviceInfo)dialDiscovery.devicesById.get(url.toString());
        if (device != null)
        {
          dialDiscovery.devicesById.remove(device.id);
          for (ListenerHolder holder : (Set<ListenerHolder>)dialDiscovery.listeners) {
            holder.owner.devices.remove(device.id);
          }
        }
      }
    }
  }
}
