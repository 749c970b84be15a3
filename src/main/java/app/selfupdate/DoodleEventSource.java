/*
 * Carries doodle events to the effect pipeline as a DOODLE_DATA key that always reports itself
 * consumed.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link DoodleEventSource} carries {@link DoodleEvent}s as doodle data.
 */
public final class DoodleEventSource implements EffectKey {

  public final List<DoodleEvent> events;

  public DoodleEventSource(DoodleEvent event) {
    this.events = new ArrayList<DoodleEvent>(1);
    // A null event leaves the list empty instead of storing null, so the list holds zero or one
    // event.
    if (event != null) {
      events.add(event);
    }
  }

  @Override
  public final EffectType getType() {
    return EffectType.DOODLE_DATA;
  }

  @Override
  public final boolean isConsumed() {
    return true;
  }
}
