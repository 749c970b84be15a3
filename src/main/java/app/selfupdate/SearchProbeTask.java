package app.selfupdate;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.channels.IllegalBlockingModeException;
import java.util.TimerTask;

public final class SearchProbeTask
  extends TimerTask
{
  public static final String __redex_internal_original_name = "com.facebook.video.tv.dial.VideoDialDiscovery$3";
  public final VideoDialDiscovery discovery;
  
  public SearchProbeTask(VideoDialDiscovery discovery)
  {
    this.discovery = discovery;
  }
  
  @Override
  public final void run()
  {
    VideoDialDiscovery dialDiscovery = discovery;
    // Without a socket, as after a failed creation or a close, the probe is skipped silently.
    if (dialDiscovery.socket != null) {
      try
      {
        byte[] request = VideoDialDiscovery.msearchRequest;
        DatagramPacket probePacket = new DatagramPacket(request, request.length, InetAddress.getByName("239.255.255.250"), 1900);
        dialDiscovery.socket.send(probePacket);
        return;
      }
      catch (IOException | SecurityException | IllegalBlockingModeException | IllegalArgumentException e)
      {
        // A failed send is only logged; the next periodic run tries again.
        Logger3.error(VideoDialDiscovery.logClass, e, "sendMSearchProbe(): failed to send ssdp probe", new Object[0]);
      }
    }
  }
}
