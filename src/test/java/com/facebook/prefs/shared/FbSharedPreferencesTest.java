package com.facebook.prefs.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.selfupdate.PrefKey2;
import app.selfupdate.PrefsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FbSharedPreferencesTest {

    @Test
    public void removeTreeRemovesOnlyKeysUnderThePath() {
        FbSharedPreferences prefs = new FbSharedPreferences(RuntimeEnvironment.getApplication());
        PrefKey2 tracking = PrefsHolder.ROOT.child("connection_manager/conn_tracking/");
        PrefKey2 slot = tracking.child("3/");
        prefs.edit().putLong(slot.child("0"), 1L).putLong(slot.child("1"), 2L)
                .putLong(tracking.child("index"), 3L).commit();

        prefs.edit().removeTree(slot).commit();

        assertFalse(prefs.contains(slot.child("0")));
        assertFalse(prefs.contains(slot.child("1")));
        assertEquals(3L, prefs.getLong(tracking.child("index"), 0L));
    }
}
