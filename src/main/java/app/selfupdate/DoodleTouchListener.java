/*
 * Turns touches on a view into doodle events for the controller, following one pointer at a time.
 * A down with no tracked pointer starts a stroke, moves on the tracked pointer add thinned
 * samples, and up, cancel or lifting the tracked pointer ends it. Events gather in pendingEvents
 * during one onTouch call and are published in order at its end.
 */
package app.selfupdate;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link DoodleTouchListener} is a {@link View.OnTouchListener} that
 * translates the touch events from the view to {@link DoodleEvent}s that
 * are published to the controller.
 */
public final class DoodleTouchListener implements View.OnTouchListener {

  public final FacecastDoodlesController controller;
  public int activePointerId;
  public DoodleEvent lastEvent;
  public List<DoodleEvent> pendingEvents;

  public DoodleTouchListener(FacecastDoodlesController controller) {
    this.controller = controller;
    activePointerId = -1;
    lastEvent = null;
    pendingEvents = new ArrayList<>();
  }

  /**
   * Samples closer than 10 pixels to lastEvent are dropped, which thins dense move input; each
   * kept sample becomes the new reference point.
   */
  private void addSample(List<DoodleEvent> eventList, float x, float y, int color, long eventTime) {
    // If movement is substantial enough, then add a movement point.
    boolean addDistance = (lastEvent == null
            || Math.abs(lastEvent.xCoord - x) + Math.abs(lastEvent.yCoord - y) >= 10);
    // Distance is Manhattan: from (0,0), a point at (6,5) sums to 11 and is kept, while (3,4) sums
    // to 7 and is skipped.
    if (addDistance) {
      DoodleEventBuilder dd =
                      new DoodleEventBuilder(
                              AbrState.MOVE);
      dd.x = x;
      dd.y = y;
      dd.color = color;
      dd.size = 0.05f;
      dd.eventTime = eventTime;
      lastEvent = new DoodleEvent(dd);
      eventList.add(lastEvent);
    }
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    ColorState colorState = this.controller.colorPicker.state;
    int color = colorState != null ? colorState.color : 0;
    // Without a color the touch is not handled.
    if (color == 0) {
      return false;
    }
    int action = event.getActionMasked();
    boolean isStart = false;
    boolean isDraw = false;
    boolean isEnd = false;

    if (action == MotionEvent.ACTION_DOWN) {
      // A second ACTION_DOWN while a pointer is tracked starts nothing new.
      isStart = activePointerId == -1;
    } else if (action == MotionEvent.ACTION_MOVE) {
      // Moves are ignored until a down has set activePointerId.
      isDraw = activePointerId != -1;
    } else if (action == MotionEvent.ACTION_CANCEL) {
      isEnd = true;
    } else if (action == MotionEvent.ACTION_POINTER_UP) {
      // Only lifting the tracked pointer ends the stroke; other fingers going up are ignored.
      isEnd = event.getPointerId(event.getActionIndex()) == activePointerId;
    } else if (action == MotionEvent.ACTION_UP) {
      // UP and CANCEL emit END_EVENT even when no pointer was tracked.
      isEnd = true;
    }
    if (isStart) {
      // Track the first pointer.
      activePointerId = event.getPointerId(0);
      DoodleEventBuilder dd =
                      new DoodleEventBuilder(
                              AbrState.TOUCH_DOWN);
      // The start point uses getX and getY, which read pointer index 0, the same pointer whose id
      // was just stored.
      dd.x = event.getX();
      dd.y = event.getY();
      dd.color = color;
      dd.size = 0.05f;
      dd.eventTime = event.getEventTime();
      lastEvent = new DoodleEvent(dd);
      pendingEvents.add(lastEvent);
    }
    if (isDraw) {
      int pointerIndex = event.findPointerIndex(activePointerId);
      int size = event.getHistorySize();
      // Batched history samples go first, oldest to newest, so the distance filter sees points in
      // time order before the current position.
      for (int i = 0; i < size; i++) {
        float x = event.getHistoricalX(pointerIndex, i);
        float y = event.getHistoricalY(pointerIndex, i);
        addSample(pendingEvents, x, y, color, event.getHistoricalEventTime(i));
      }
      float x = event.getX(pointerIndex);
      float y = event.getY(pointerIndex);
      addSample(pendingEvents, x, y, color, event.getEventTime());
    }
    if (isEnd) {
      // Release the tracked pointer.
      activePointerId = -1;
      lastEvent = null;
      // Clearing lastEvent above means the next stroke's first move sample is compared against the
      // new down event, not the old stroke.
      pendingEvents.add(DoodleEvent.END_EVENT);
      ((AnalyticsLogger)
              ServiceLocator.get(
                      0,
                      17595,
                      this.controller.injector
              ))
              .logEvent(
                      null,
                      EventNames.of(
                              AbrState.END
                      ),
                      "doodling",
                      null
              );
    }
    // Publishing and then clearing keeps each event from being sent twice across onTouch calls.
    if (!pendingEvents.isEmpty()) {
      for (DoodleEvent dd : pendingEvents) {
        FacecastDoodlesController.publishEvent(this.controller, dd);
      }
      pendingEvents.clear();
    }
    return true;
  }
}
