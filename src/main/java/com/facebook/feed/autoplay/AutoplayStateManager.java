/*
 * isAutoplayOn returns the inherited active field as a Boolean; nothing here changes that field.
 */
package com.facebook.feed.autoplay;

import app.selfupdate.AutoplayState;

/**
 * A feed video's autoplay state as a player plugin reads it: whether autoplay is active.
 */
public class AutoplayStateManager extends AutoplayState {
    public Boolean isAutoplayOn() {
        return active;
    }
}
