/*
 * Reordering or inserting constants changes their ordinals and so which page size each cause gets.
 */
package app.selfupdate;

/**
 * Why a story load runs. The network page size is picked by ordinal: 0 and 2 (head loads) share
 * one, 3 and 5 (background loads) another, 1 (tail) its own.
 */
public enum FetchCause {
    NORMAL_FETCH,
    TAIL_FETCH,
    PULL_TO_REFRESH,
    PREFETCH,
    NETWORK_ERROR,
    PRELOAD
}
