package com.facebook.audience.snacks.optimistic;

import static org.junit.Assert.assertEquals;

import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;
import app.selfupdate.StoryCacheQueue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache manager runs the queued cache updates in order; one taken out before does not run. */
@RunWith(RobolectricTestRunner.class)
public class StoryCacheManagerTest {

    @Test
    public void drainRunsQueuedTasksInOrder() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        StoryCacheQueue queue = (StoryCacheQueue) ServiceLocator.get(41051, injector);
        List<String> ran = new ArrayList<>();
        Runnable dropped = () -> ran.add("dropped");
        queue.enqueue(() -> ran.add("first"));
        queue.enqueue(dropped);
        queue.enqueue(() -> ran.add("second"));
        queue.dequeue(dropped);

        ((StoryCacheManager) ServiceLocator.get(41050, injector)).A05();
        assertEquals(List.of("first", "second"), ran);
    }
}
