/*
 * Callbacks StateMachine makes for an unmatched event, and before and after each move.
 */
package app.selfupdate;

public interface LoaderCallbacks {
  void onEntryUpdated(Object from, Object to, StateEvent event);

  void onEntryAdded(Object from, StateEvent event);

  void onEntryMoved(Object from, Object to, StateEvent event);
}
