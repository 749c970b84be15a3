/*
 * Receives SSDP responses on the discovery socket and extracts the LOCATION URL of each 200 OK
 * response. It refreshes that URL's expiry deadline and schedules a DeviceFetchTask for URLs not
 * yet known. If discovery becomes inactive the loop returns at once. If there is no socket or a
 * receive fails, discovery is stopped and a restart is scheduled for 60 s later.
 */
package app.selfupdate;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.IllegalBlockingModeException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SsdpResponseReader
  implements Runnable
{
  public static final String __redex_internal_original_name = "com.facebook.video.tv.dial.VideoDialDiscovery$5";
  public final VideoDialDiscovery discovery;
  
  public SsdpResponseReader(VideoDialDiscovery dialDiscovery)
  {
    discovery = dialDiscovery;
  }
  
  @Override
  public final void run()
  {
    boolean keepReading;
    do
    {
      if (!discovery.active) {
        return;
      }
      if (discovery.socket == null)
      {
        keepReading = false;
      }
      else
      {
        // Each datagram gets a fresh 2048-byte buffer, and longer datagrams are cut to that
        // length.
        byte[] buffer = new byte[2048];
        DatagramPacket packet = new DatagramPacket(buffer, 2048);
        keepReading = false;
        try
        {
          discovery.socket.receive(packet);
        }
        catch (IOException | IllegalBlockingModeException | NullPointerException e)
        {
          // a failed receive ends the loop, which stops and later restarts discovery
          continue;
        }
        String response = new String(packet.getData(), 0, packet.getLength());
        if (response.indexOf("HTTP/1.1 200 OK") == 0)
        {
          URL location = null;
          for (String line : response.split("\r\n"))
          {
            if (line.indexOf("LOCATION:") == 0)
            {
              String value = line.replace("LOCATION:", "").trim();
              try
              {
                location = new URL(value);
                break;
              }
              catch (MalformedURLException e)
              {
                Logger3.error(VideoDialDiscovery.logClass, e, "ssdp location is not a valid url [location=%s]", new Object[] { value });
              }
            }
          }
          if (location != null)
          {
            boolean alreadySeen = discovery.lastSeenByUrl.containsKey(location);
            // The deadline is now plus 120000 ms, so each re-announcement keeps the device 120 s
            // longer without fetching it again.
            discovery.lastSeenByUrl.put(location, Integer.valueOf((int)((Clock)ServiceLocator.get(4, 7, discovery.component)).now() + 120000));
            if (!alreadySeen)
            {
              DeviceFetchTask fetchTask = new DeviceFetchTask(discovery, location);
              // Its future is registered by hashCode so stopDiscovery can cancel it before it runs.
              discovery.pendingTasks.put(Integer.valueOf(fetchTask.hashCode()),
                ((ScheduledExecutorService)ServiceLocator.get(5, 34269, discovery.component)).schedule(fetchTask, 1L, TimeUnit.MILLISECONDS));
            }
          }
        }
        keepReading = true;
      }
    } while (keepReading);
    // stopDiscovery cancels restartFuture, so the new restart future is stored only after that
    // call returns.
    VideoDialDiscovery.stopDiscovery(discovery);
    discovery.restartFuture = ((ScheduledExecutorService)ServiceLocator.get(5, 34269, discovery.component)).schedule(new SocketRestartTask(discovery), 60000L, TimeUnit.MILLISECONDS);
  }
}
