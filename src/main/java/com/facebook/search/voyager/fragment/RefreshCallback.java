package com.facebook.search.voyager.fragment;

import app.selfupdate.Refreshable;

/** Told that the user pulled a Voyager endpoint's list to refresh it. */
public interface RefreshCallback extends Refreshable {
}
