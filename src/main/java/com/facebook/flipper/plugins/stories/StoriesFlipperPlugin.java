package com.facebook.flipper.plugins.stories;

/** Built by ServiceProvider; holds what it calls on it. */
public class StoriesFlipperPlugin {
}
