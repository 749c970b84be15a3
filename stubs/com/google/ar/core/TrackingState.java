// Stands in for ARCore's tracking state (com.google.ar.core.TrackingState).
package com.google.ar.core;

public enum TrackingState {
    TRACKING,
    PAUSED,
    STOPPED
}
