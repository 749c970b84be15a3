package com.facebook.compass.surface;

import androidx.fragment.app.Fragment;

import app.selfupdate.ScopeState;

/**
 * The compass surface screen as its settings click reads it: the scope its services are looked up
 * in. The screen itself is not in the first commit, so nothing makes it or sets its scope.
 */
public class CompassSurfaceFragment extends Fragment {
    public ScopeState A06;
}
