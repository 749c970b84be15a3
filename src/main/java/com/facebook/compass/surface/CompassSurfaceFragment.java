/*
 * Adds only the public ScopeState field A06 to Fragment; the field stays null until something
 * assigns it.
 */
package com.facebook.compass.surface;

import androidx.fragment.app.Fragment;

import app.selfupdate.ScopeState;

/**
 * The compass surface screen as its settings click reads it: the scope its services are looked up
 * in. Nothing in the app makes the screen or sets its scope.
 */
public class CompassSurfaceFragment extends Fragment {
    public ScopeState A06;
}
