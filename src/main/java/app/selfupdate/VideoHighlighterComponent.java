/*
 * Turns a config into a VideoScrubberComponent sized to the screen width, and handles two kinds of
 * event. createComponent extracts a video, its media and its thumbnail URI. If the video or media
 * is missing, or either URI is null, it reports a ClassCastException to the logger and returns
 * null. dispatchEvent takes position pairs, logs them under keys chosen by the config and runs an
 * optional nested action. It forwards one other event id to ComponentUtils.handleEvent, ignores
 * the rest, and returns null in every case.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLImage;
import com.facebook.graphql.model.GraphQLMedia;
import com.facebook.graphql.model.GraphQLVideo;
import com.facebook.litho.annotations.Comparable;

import java.util.HashMap;

public final class VideoHighlighterComponent extends PlayerParams {
  @Comparable(type = 13)
  public ConfigParams props;

  @Comparable(type = 13)
  public MapListener logger;

  public VideoHighlighterComponent() {
    super("FBFrxVideoHighlighterComponent");
  }

  public final PlayerParams createComponent(AndroidComponentContext context) {
    ConfigParams propsSnapshot = this.props;
    MapListener loggerSnapshot = this.logger;

    String label = propsSnapshot.getString(49);
    String title = propsSnapshot.getString(74);
    String description = propsSnapshot.getString(61);
    boolean isHorizontal = propsSnapshot.getBoolean(43, false);
    boolean isLive = propsSnapshot.getBoolean(44, false);
    boolean isFullscreen = propsSnapshot.getBoolean(50, false);
    int startPosition = propsSnapshot.getInt(62, 0);

    GraphQLVideo highlightVideo;
    try {
      // A ClassCastException from parsing is reported here and then reported a second time below,
      // because the null video falls through to the shared failure path.
      highlightVideo = VideoParser.getVideo(propsSnapshot, loggerSnapshot, 82);
    } catch (ClassCastException e) {
      loggerSnapshot.reportError(e);
      highlightVideo = null;
    }

    String typeErrorMessage = StringPool.$const$string(305);
    if (highlightVideo != null) {
      GraphQLMedia media = MediaExtractor.getMedia(highlightVideo);
      GraphQLImage thumbnail = highlightVideo.AKe();
      String thumbnailUri = thumbnail != null ? thumbnail.AKc() : null;

      if (media != null) {
        String videoUri = media.ALp();
        if (videoUri != null && thumbnailUri != null) {
          int displayWidth = context.context.getResources().getDisplayMetrics().widthPixels;
          // Scrubber height is two thirds of the screen width: a display 1080 pixels wide gives
          // 2160 / 3 = 720.
          int scrubberHeight = (displayWidth << 1) / 3;

          ComponentBuilder builder = ComponentFactory.create(context);
          VideoScrubberComponent scrubber = new VideoScrubberComponent(context.context);

          PlayerParams parent = context.parentComponent;
          if (parent != null) {
            scrubber.ownerKey = parent.globalKey;
          }

          scrubber.duration = media.AKc();
          scrubber.videoUrl = videoUri;
          scrubber.thumbnailUrl = thumbnailUri;

          // scrubber height plus 45dp for the controls below it
          int containerHeight = (int) (scrubberHeight + 45 * context.context.getResources().getDisplayMetrics().density);
          // With a height of 720 pixels and a density of 3.0, the container is 720 + 135 = 855
          // pixels tall and spans the full display width.
          LayoutInfo layoutInfo = scrubber.getLayoutInfo();
          layoutInfo.setHeight(containerHeight);
          layoutInfo.setWidth(displayWidth);

          scrubber.height = scrubberHeight;
          scrubber.width = displayWidth;
          scrubber.title = description;
          scrubber.subtitle = title;
          scrubber.label = label;
          // Props map onto scrubber fields exactly as assigned here: key 43 sets muted, key 44
          // sets controlsEnabled, key 61 becomes the title and key 74 the subtitle.
          scrubber.muted = isHorizontal;
          scrubber.controlsEnabled = isLive;
          scrubber.fullscreen = isFullscreen;
          scrubber.startPosition = startPosition;
          scrubber.componentContext = context;

          builder.setComponent(scrubber);
          builder.setLayoutMode(LayoutMode.DEFAULT);
          builder.setFlexGrow(0.0f);

          return builder.component;
        }
      }
    }

    // Reached whenever any check above fails; every case uses the same pooled message.
    loggerSnapshot.reportError(new ClassCastException(typeErrorMessage));
    return null;
  }

  public final Object dispatchEvent(EventData eventData, Object eventSource) {
    int eventId = eventData.eventId;
    boolean isTimerCallback = (eventId == 1899684596);

    if (!isTimerCallback) {
      if (eventData.eventId == -1048037474) {
        ComponentUtils.handleEvent((AndroidComponentContext) eventData.args[0], (EventInfo) eventSource);
      }
      return null;
    }

    // The event source is cast to a PositionPair. Props and logger are read from the component
    // carried by the event, not from this instance.
    PositionPair positionPair = (PositionPair) eventSource;
    ComponentInstance component = eventData.component;
    int currentTime = positionPair.firstValue;
    int totalDuration = positionPair.secondValue;

    VideoHighlighterComponent self = (VideoHighlighterComponent) component;
    ConfigParams configSnapshot = self.props;
    MapListener loggerSnapshot = self.logger;

    String currentTimeKey = configSnapshot.getString(48);
    String totalDurationKey = configSnapshot.getString(79);

    HashMap<String, Integer> configValues = new HashMap<>();
    // Null keys are skipped, so the logged map holds zero, one or two entries. With both keys
    // present and a pair of 12 and 60, the map links the key-48 string to 12 and the key-79 string
    // to 60.
    if (currentTimeKey != null) {
      configValues.put(currentTimeKey, currentTime);
    }
    if (totalDurationKey != null) {
      configValues.put(totalDurationKey, totalDuration);
    }

    LoggerHandle loggerHandle = AnalyticsLogger.createContext(configSnapshot, loggerSnapshot);
    AnalyticsLogger.logEvent(loggerHandle, configValues);

    ConfigParams nestedConfig = configSnapshot.getNestedConfig(75);
    // The nested action under key 75 runs only when it is present, and only after the values are
    // logged.
    if (nestedConfig != null) {
      ActionDispatcher.dispatch(nestedConfig, loggerSnapshot).run();
    }
    return null;
  }
}
