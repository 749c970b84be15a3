/*
 * Fetches and parses one discovered device's description, then hands the device to each listener.
 * It runs once on the scheduled executor and drops its own pending-task entry. It GETs the
 * location URL, keeps the known property tags from the XML and builds a DeviceInfo stored in
 * devicesById. For each listener it then either reports the device at once or submits an app probe
 * whose result goes to a DeviceFetchCallback.
 */
package app.selfupdate;

import android.util.Xml;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.http.common.FbHttpRequestProcessor;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.TimerTask;

import org.apache.http.client.methods.HttpGet;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DeviceFetchTask
  extends TimerTask
{
  public static final String __redex_internal_original_name = "com.facebook.video.tv.dial.VideoDialDiscovery$7";
  public final VideoDialDiscovery discovery;
  public final URL deviceUrl;
  
  public DeviceFetchTask(VideoDialDiscovery discovery, URL deviceUrl)
  {
    this.discovery = discovery;
    this.deviceUrl = deviceUrl;
  }
  
  @Override
  public final void run()
  {
    // The reader registered this task under its hashCode, so removing the entry here stops
    // stopDiscovery from cancelling a task that has already started.
    discovery.pendingTasks.remove(Integer.valueOf(hashCode()));
    VideoDialDiscovery dialDiscovery = discovery;
    HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
    requestBuilder.httpRequest = new HttpGet(deviceUrl.toString());
    requestBuilder.callerContext = CallerContext.A05(VideoDialDiscovery.class);
    requestBuilder.analyticsTag = "fetch_dial_device_data";
    requestBuilder.responseHandler = new StringResponseHandler();
    RequestMessage request = requestBuilder.build();
    String response;
    try
    {
      response = (String)((FbHttpRequestProcessor)ServiceLocator.get(2, 33944, dialDiscovery.component)).A04(request);
    }
    catch (IOException e)
    {
      Logger3.error(VideoDialDiscovery.logClass, e, "fetchDeviceXml(_): failed to fetch dial device details", new Object[0]);
      // A failed fetch yields no device, and the URL stays in lastSeenByUrl, so it is not fetched
      // again until the expiry task removes it.
      response = null;
    }
    if (response != null)
    {
      HashMap properties = new HashMap();
      XmlPullParser parser = Xml.newPullParser();
      HashMap parsed = null;
      try
      {
        parser.setInput(new StringReader(response));
        String tag = "";
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
        {
          if (eventType == XmlPullParser.START_TAG)
          {
            tag = parser.getName();
          }
          else if (eventType == XmlPullParser.END_TAG)
          {
            // Text counts for a tag only until that tag closes; resetting here keeps whitespace or
            // text after a closing tag from being stored under it.
            tag = "";
          }
          else if (eventType == XmlPullParser.TEXT)
          {
            // only the text of known device property tags is kept
            boolean known = false;
            if (tag != null)
            {
              for (Integer key : AbrState.valuesOf(6))
              {
                if (DevicePropertyKeys.keyFor(key).equals(tag))
                {
                  known = true;
                  break;
                }
              }
            }
            if (known) {
              // Tag names compare case-sensitively, and a repeated tag overwrites the earlier
              // value.
              properties.put(tag, parser.getText());
            }
          }
        }
        // Only a document read to its end is used; any parse or stream error leaves parsed null,
        // and no device is created.
        parsed = properties;
      }
      catch (XmlPullParserException e)
      {
        Logger3.error(VideoDialDiscovery.logClass, e, "failed to parse dial device xml response", new Object[0]);
      }
      catch (IOException e)
      {
        Logger3.error(VideoDialDiscovery.logClass, e, "failed to processed dial device xml stream", new Object[0]);
      }
      if (parsed != null)
      {
        DeviceInfo device = new DeviceInfo(deviceUrl, parsed, (ExperimentGate)ServiceLocator.get(3, 9875, discovery.component));
        dialDiscovery.devicesById.put(device.id, device);
        for (ListenerHolder holder : (Set<ListenerHolder>)discovery.listeners)
        {
          // When the gate is on, Google devices are added to the owner's map straight away,
          // whatever the probe below returns.
          if ((device.isGoogle) && (((ExperimentGate)ServiceLocator.get(5, 9875, holder.owner.injector)).isEnabled(284206576570109L))) {
            holder.owner.devices.put(device.id, device);
          }
          // appsUrl is null when the manufacturer is missing or has no port entry. Such a device
          // is reported with a default status and is not probed.
          if (device.appsUrl == null)
          {
            DialCommController.reportDevice(holder.owner, device, new AppLaunchStatus());
            continue;
          }
          DeviceProbeHolder prober = (DeviceProbeHolder)ServiceLocator.get(7, 33832, holder.owner.injector);
          // The probe runs on the background executor, and its callback runs directly on the
          // thread that completes it.
          FutureUtils.addCallback(((BackgroundExecutor)ServiceLocator.get(1, 34305, prober.injector)).submit(new DeviceProbeCallable(prober, device)), new DeviceFetchCallback(holder, device), DirectExecutors.DIRECT);
        }
      }
    }
  }
}
