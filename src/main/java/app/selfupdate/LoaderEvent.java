/*
 * The constant order is fixed: moving or inserting a constant shifts the ordinals that listeners
 * switch on.
 */
package app.selfupdate;

/**
 * Kinds of events the feed loader and story collection state machines take. Some listeners switch
 * on ordinals: STORY_RETURNED is 4, FETCH_MORE_STORY 6, RESET 8, NETWORK_ERROR 11 and
 * CRF_STORY_RETURNED 13.
 */
public enum LoaderEvent {
    INITIALIZE,
    HEAD_LOAD,
    TAIL_LOAD,
    PRELOAD,
    STORY_RETURNED,
    TEAR_DOWN,
    FETCH_MORE_STORY,
    STORY_SENT_DATA_LOADER,
    RESET,
    PREFETCH,
    /**
     * This is the result type that LoadStoriesMessage always reports.
     */
    CRF_STORY_RETURN_TO_UI,
    NETWORK_ERROR,
    STORAGE_PRELOAD_COMPLETED,
    CRF_STORY_RETURNED
}
