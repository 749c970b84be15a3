package app.selfupdate;

/** States of the story collection worker's state machine. */
public enum WorkerState {
    INITIAL,
    IDLE,
    UI_WAITING_FOR_FIRST_STORY,
    UI_WAITING_FOR_MORE_STORY
}
