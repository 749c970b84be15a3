/*
 * Creates a BridgelessReactFragment for an intent and hands the intent's extras to the fragment
 * when there are any. onAttach does nothing.
 */
package com.facebook.fbreact.bridgeless;

import app.selfupdate.BridgelessReactFragment;
import app.selfupdate.ReactFragmentFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BridgelessReactFragmentFactory implements ReactFragmentFactory {
    public final void onAttach(Context context) {
    }

    public final Fragment createFragment(Intent intent) {
        Bundle extras = intent.getExtras();
        Fragment bridgelessReactFragment = new BridgelessReactFragment();
        if (extras != null) {
            // Skipped for intents without extras, so the fragment is returned without arguments.
            bridgelessReactFragment.A1M(extras);
        }
        return bridgelessReactFragment;
    }
}
