/*
 * Keeps a count of open requests per session id in one process-wide instance. getInstance returns
 * that instance whatever injector is passed, and recordEvent is synchronized, so threads update
 * the map one at a time.
 */
package com.facebook.analytics.camerausage;

import app.selfupdate.AppErrorReporter;
import app.selfupdate.Injector;
import app.selfupdate.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the camera's open and close requests per camera session, and reports a session that asks
 * to open the camera again before closing it, which leaks the camera held before.
 */
public final class CameraLeakDetector {
    private static final CameraLeakDetector INSTANCE = new CameraLeakDetector();

    private final Map<String, Integer> openRequests = new HashMap<>();

    public static CameraLeakDetector getInstance(Injector injector) {
        return INSTANCE;
    }

    public synchronized void recordEvent(String event, String productName, String sessionId) {
        int open = openRequests.getOrDefault(sessionId, 0);
        if (event.equals("cameraOpenRequested")) {
            // Example: two opens on one session give counts 1 and then 2, with a report on the
            // second; a close removes the session entirely, so the next open starts from 0 again.
            if (open > 0) {
                AppErrorReporter.getInstance().softReport("CameraLeakDetector",
                        StringUtil.concat(productName, " opened the camera again without closing it"));
            }
            openRequests.put(sessionId, open + 1);
        } else if (event.equals("cameraCloseRequested")) {
            openRequests.remove(sessionId);
        }
    }
}
