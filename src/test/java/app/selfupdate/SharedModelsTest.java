package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the shared models: constant identity, image handles, funnels, stream kinds, notifications. */
@RunWith(RobolectricTestRunner.class)
public class SharedModelsTest {

    @Test
    public void sizeValuesIgnoreAmountOnlyForUndefinedAndAutoUnits() {
        assertEquals(new SizeValue(1f, AbrState.UNIT_A), new SizeValue(2f, AbrState.UNIT_A));
        assertEquals(new SizeValue(1f, AbrState.UNIT_B), new SizeValue(5f, AbrState.UNIT_B));
        assertNotEquals(new SizeValue(1f, 1), new SizeValue(2f, 1));
        assertNotEquals(new SizeValue(1f, AbrState.UNIT_A), new SizeValue(1f, AbrState.UNIT_B));
    }

    @Test
    public void bitmapIsRecycledWhenItsLastHandleCloses() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        BitmapRef first = new BitmapRef(bitmap);
        BitmapRef second = first.getImageValue();

        BitmapRef.release(first);
        assertFalse(bitmap.isRecycled());
        assertSame(bitmap, second.get());

        BitmapRef.close(second);
        assertTrue(bitmap.isRecycled());
        BitmapRef.close(null);
    }

    @Test(expected = IllegalStateException.class)
    public void closedHandleRefusesAccess() {
        BitmapRef ref = new BitmapRef("image");
        ref.close();
        ref.get();
    }

    @Test
    public void cancellingAFunnelDropsEveryInstanceAndStartBeginsAfresh() {
        FeedPrefetchTracker tracker = new FeedPrefetchTracker();
        FunnelEventType funnel = new FunnelEventType("live_story");
        tracker.startFunnelWithStart(funnel, 7L);
        tracker.addFunnelMarkerWithStart(funnel, 7L, "received");
        tracker.addFunnelMarkerWithTagAndStart(funnel, 8L, "seen", "tag");
        assertEquals(1, tracker.getFunnel(funnel, 7L).actions.size());

        tracker.cancelFunnel(funnel);
        assertNull(tracker.getFunnel(funnel, 7L));
        assertNull(tracker.getFunnel(funnel, 8L));

        tracker.addFunnelAction(funnel, "a", "", ZeroLogParams.create().put("k", "v"));
        tracker.startFunnel(funnel);
        assertTrue(tracker.getFunnel(funnel, 0L).actions.isEmpty());
    }

    @Test
    public void streamTypesFallBackToUnknown() {
        assertSame(StreamType2.DASH_AUDIO, StreamType2.fromValue(StreamType2.DASH_AUDIO.value));
        assertSame(StreamType2.UNKNOWN, StreamType2.fromValue(99));
        assertTrue(StreamType2.isDashStream(StreamType2.DASH_LIVE));
        assertFalse(StreamType2.isVodStream(StreamType2.DASH_LIVE));
    }

    @Test
    public void notificationCarriesFlagsAndCutsLongText() {
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 6000; i++) {
            longText.append('x');
        }
        assertEquals(5120, NotificationBuilder.formatText(longText).length());
        assertNull(NotificationBuilder.formatText(null));

        NotificationBuilder builder = new NotificationBuilder(RuntimeEnvironment.getApplication(), "channel");
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("title").setAutoCancel(true);
        NotificationBuilder.setFlag(builder, Notification.FLAG_ONGOING_EVENT, true);
        NotificationBuilder.setFlag(builder, Notification.FLAG_ONGOING_EVENT, false);
        Notification notification = builder.build();
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);
    }
}
