/*
 * Makes onCreate and onDestroy final so that subclasses hook in through onActivityCreate, which
 * runs after the framework's create, and onActivityDestroy, which runs before the framework's
 * destroy.
 */
package com.facebook.base.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/** Base of the app's activities: creation and destruction go to their own hooks. */
public class FbFragmentActivity extends FragmentActivity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreate(savedInstanceState);
    }

    @Override
    protected final void onDestroy() {
        onActivityDestroy();
        super.onDestroy();
    }

    public void onActivityCreate(Bundle savedInstanceState) {
    }

    public void onActivityDestroy() {
    }
}
