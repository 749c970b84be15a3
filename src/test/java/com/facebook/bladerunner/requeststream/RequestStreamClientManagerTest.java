package com.facebook.bladerunner.requeststream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.selfupdate.ServiceLocator;
import app.selfupdate.StringConstants;

import com.google.common.base.ExtraObjectsMethodsForWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The request-stream client made for live queries hears the app's background and foreground broadcasts. */
@RunWith(RobolectricTestRunner.class)
// The native peers of the client, its stream ids and the live query service are left empty here.
@Config(instrumentedPackages = {"com.facebook.bladerunner.requeststream", "com.facebook.bladerunner.common",
        "com.facebook.reactivesocket.livequery"})
public class RequestStreamClientManagerTest {

    @Test
    public void backgroundAndForegroundReceiversAreRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.get(41082, ServiceLocator.get(app));

        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ExtraObjectsMethodsForWeb.$const$string(637))));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(StringConstants.$const$string(8))));
    }
}
