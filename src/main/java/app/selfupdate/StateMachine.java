/*
 * A transition table keyed by a current state and an event key, with optional listener callbacks.
 * putEntry registers transitions. removeEntry, or dispatch, which calls it, applies an event to
 * currentKey, moving to the target and recording previousKey.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public final class StateMachine {
  public LoaderCallbacks listener;
  public Object previousKey;
  public Object currentKey;
  public final Map entries;

  public StateMachine(Object initialState) {
    Preconditions.checkNotNull(initialState);
    this.currentKey = initialState;
    this.entries = new HashMap();
  }

  public final void removeEntry(StateEvent event) {
    Preconditions.checkNotNull(event);
    Map exitMap = (Map) this.entries.get(this.currentKey);
    // A state with no transitions ignores the event without any callback; a state lacking this key
    // reports onEntryAdded and stays put.
    if (exitMap != null) {
      if (!exitMap.containsKey(event.getKey())) {
        LoaderCallbacks callbacks = this.listener;
        if (callbacks != null) {
          callbacks.onEntryAdded(this.currentKey, event);
        }
        return;
      }
      Object targetState = ((ValueHolder) exitMap.get(event.getKey())).value;
      LoaderCallbacks callbacks2 = this.listener;
      if (callbacks2 != null) {
        // Example: with idle --start--> running, this calls onEntryUpdated(idle, running, e),
        // moves, then calls onEntryMoved(idle, running, e), so listeners see both sides of the
        // move.
        callbacks2.onEntryUpdated(this.currentKey, targetState, event);
      }
      this.previousKey = this.currentKey;
      this.currentKey = targetState;
      LoaderCallbacks callbacks3 = this.listener;
      if (callbacks3 != null) {
        callbacks3.onEntryMoved(this.previousKey, this.currentKey, event);
      }
    }
  }

  /** Applies the event, as {@link #removeEntry} does. */
  public final void dispatch(StateEvent event) {
    removeEntry(event);
  }

  public final void putEntry(Object fromKey, Object event, Object value) {
    Preconditions.checkNotNull(value);
    ValueHolder holder = new ValueHolder(value);
    Preconditions.checkNotNull(event);
    Preconditions.checkNotNull(fromKey);
    Preconditions.checkNotNull(holder);
    Map map = (Map) this.entries.get(fromKey);
    if (map == null) {
      map = new HashMap();
      this.entries.put(fromKey, map);
    }
    // A duplicate event for one state throws IllegalStateException. The event must equal the
    // StateEvent.getKey() value for removeEntry to find it.
    Preconditions.checkState(!map.containsKey(event));
    map.put(event, holder);
  }
}
