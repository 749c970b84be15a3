package com.facebook.photos.creativeediting.model;

/**
 * The music track put under a video being uploaded; a session without music has none.
 */
public class MusicTrackParams {
}
