package com.facebook.darkroom.model;

/** The native highlight suggester's settings, as its init method takes them. */
public final class DarkroomHighlightSuggesterConfig {
}
