/*
 * Tells the live feed server which feed-cache entries the client holds, sending only what changed
 * since the last send. flushChanges diffs pendingItems, when set, against previousItems and sends
 * the removed ids and the added entries. While disconnected it only counts the attempt in retries,
 * and onConnected flushes again. On disconnect or data loss, commitPending moves the last sent set
 * back into pendingItems, so the next connection resends all of it as additions. An experiment
 * gate picks between a native signal and a payload made with builders.
 */
package app.selfupdate;

import com.facebook.hyperthrift.HyperThriftBase;
import com.facebook.hyperthrift.HyperThriftBase$Builder;
import com.facebook.livefeed.client.ConnectionCallbacks;
import com.facebook.livefeed.client.LiveFeedClient;
import com.facebook.livefeed.client.Signals;
import com.facebook.livefeed.thrift.signal.FeedCacheChanged;
import com.facebook.livefeed.thrift.signal.FeedStory;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FeedCacheChangeNotifier implements ConnectionCallbacks {
  /**
   * Cleared by commitPending and set by onConnected; flushChanges sends nothing while it is false.
   */
  private boolean connected;
  public ScopeState context;
  public final FeedListener feedListener;
  /**
   * Counts flushes attempted while disconnected, reported as preconnect_send_signal_tries.
   */
  public int retries;
  /**
   * The set last sent; it starts empty, so the first flush reports every pending entry as added.
   */
  private Set previousItems = Collections.emptySet();
  /**
   * Null means there is nothing to send; flushChanges takes this set and resets the field to null.
   */
  public ImmutableSet pendingItems = null;

  public FeedCacheChangeNotifier(Injector injector, FeedListener feedListener) {
    this.connected = false;
    this.retries = 0;

    this.context = new ScopeState(6, injector);
    this.feedListener = feedListener;
  }

  // Copies nested lists, sets and maps so the signal does not share them with the builder.
  private static Object deepCopy(Object source) {
    // Only List, Set and Map are rebuilt, recursively. Other elements, such as FeedStory objects,
    // stay shared, and every Set becomes a HashSet, losing any ordering.
    if (source instanceof List) {
      ArrayList arrayList = new ArrayList(((List) source).size());
      for (Object element : (List) source) {
        arrayList.add(deepCopy(element));
      }
      return arrayList;
    } else if (source instanceof Set) {
      HashSet hashSet = new HashSet(((Set) source).size());
      for (Object element : (Set) source) {
        hashSet.add(deepCopy(element));
      }
      return hashSet;
    } else if (!(source instanceof Map)) {
      return source;
    } else {
      HashMap hashMap = new HashMap(((Map) source).size());
      for (Map.Entry entry : (Set<Map.Entry>) ((Map) source).entrySet()) {
        Object keyCopy = deepCopy(entry.getKey());
        Object value = entry.getValue();
        Object valueCopy;
        try {
          valueCopy = deepCopy(value);
        } catch (Throwable e) {
          throw e;
        }
        hashMap.put(keyCopy, valueCopy);
      }
      return hashMap;
    }
  }

  /**
   * Example: previous {a, b} becomes pending {a, b} with previous empty, so the next flush reports
   * added {a, b} and removed {}. Nothing happens if already disconnected.
   */
  private void commitPending() {
    if (this.connected) {
      this.connected = false;
      this.pendingItems = ImmutableSet.copyOf(this.previousItems);
      this.previousItems = Collections.emptySet();
    }
  }

  public static void flushChanges(FeedCacheChangeNotifier feedCacheChangeNotifier) {
    if (!feedCacheChangeNotifier.connected) {
      feedCacheChangeNotifier.retries++;
      return;
    }
    SetDifference removed;
    SetDifference added;
    // With previous {a, b} and pending {b, c}, removed is {a} and added is {c}. previousItems
    // takes the new set even if nothing differs.
    if (feedCacheChangeNotifier.pendingItems != null) {
      removed = SetOperations.difference(feedCacheChangeNotifier.previousItems, feedCacheChangeNotifier.pendingItems);
      added = SetOperations.difference(feedCacheChangeNotifier.pendingItems, feedCacheChangeNotifier.previousItems);
      feedCacheChangeNotifier.previousItems = feedCacheChangeNotifier.pendingItems;
      feedCacheChangeNotifier.pendingItems = null;
    } else {
      return;
    }
    // When nothing differs, no signal is sent and the marker stays open.
    if (!((Set) removed).isEmpty() || !((Set) added).isEmpty()) {
      int addedCount = ((Set) added).size();
      int removedCount = ((Set) removed).size();
      if (((QuickPerformanceLogger) ServiceLocator.get(5, 41705, feedCacheChangeNotifier.context)).isMarkerOn(655642)) {
        ((QuickPerformanceLogger) ServiceLocator.get(5, 41705, feedCacheChangeNotifier.context)).markerAnnotate(655642, "added_items_num", addedCount);
        ((QuickPerformanceLogger) ServiceLocator.get(5, 41705, feedCacheChangeNotifier.context)).markerAnnotate(655642, "removed_items_num", removedCount);
        ((QuickPerformanceLogger) ServiceLocator.get(5, 41705, feedCacheChangeNotifier.context)).markerAnnotate(655642, "preconnect_send_signal_tries", feedCacheChangeNotifier.retries);
        ((QuickPerformanceLogger) ServiceLocator.get(5, 41705, feedCacheChangeNotifier.context)).markerEnd(655642, (short) 2);
      }
      // With the gate off, the ids go out as plain arrays through the native signal helper.
      if (!((ExperimentGate) ServiceLocator.get(4, 9875, feedCacheChangeNotifier.context)).isEnabled(285585261401332L)) {
        LiveFeedClient liveFeedClient = (LiveFeedClient) ServiceLocator.get(1, 9688, feedCacheChangeNotifier.context);
        // Ids follow each set's iteration order; addedIds and addedValues are parallel, so index k
        // describes one entry.
        String[] removedIds = new String[((Set) removed).size()];
        Iterator removedIterator = ((Set) removed).iterator();
        int addedIndex = 0;
        int removedIndex = 0;
        while (removedIterator.hasNext()) {
          removedIds[removedIndex] = ((FeedStoryEntry) removedIterator.next()).id;
          removedIndex++;
        }
        String[] addedIds = new String[((Set) added).size()];
        String[] addedValues = new String[((Set) added).size()];
        for (Iterator addedIterator = added.iterator(); addedIterator.hasNext();) {
          FeedStoryEntry entry = (FeedStoryEntry) addedIterator.next();
          addedIds[addedIndex] = entry.id;
          addedValues[addedIndex] = entry.value;
          addedIndex++;
        }
        liveFeedClient.sendSignal(Signals.nativeFeedCacheChanged(removedIds, addedIds, addedValues));
        return;
      }
      // Slot 0 collects the removed ids as Strings, and slot 1 the added entries as FeedStory
      // objects.
      HyperThriftBase$Builder feedCacheChangedBuilder = new FeedCacheChangedBuilder();
      feedCacheChangedBuilder.A00(0, new ArrayList<>(((Set) removed).size()));
      feedCacheChangedBuilder.A00(1, new ArrayList<>(((Set) added).size()));
      Iterator it = removed.iterator();
      while (it.hasNext()) {
        String storyId = ((FeedStoryEntry) it.next()).id;
        Object removedIds = feedCacheChangedBuilder.A01[0];
        if (removedIds == HyperThriftBase.A04 || removedIds == null) {
          removedIds = null;
        }
        ((List) removedIds).add(storyId);
      }
      Iterator it2 = added.iterator();
      while (it2.hasNext()) {
        FeedStoryEntry entry = (FeedStoryEntry) it2.next();
        HyperThriftBase$Builder feedStoryBuilder = new FeedStoryBuilder();
        feedStoryBuilder.A00(0, entry.id);
        feedStoryBuilder.A00(1, entry.value);
        Object[] storyFields = feedStoryBuilder.A01;
        // Copying the field array keeps each FeedStory independent of its builder.
        Object[] storyFieldsCopy = new Object[storyFields.length];
        System.arraycopy(storyFields, 0, storyFieldsCopy, 0, storyFields.length);
        FeedStory feedStory = new FeedStory();
        feedStory.A02 = "com.facebook.livefeed.thrift.signal.FeedStory";
        feedStory.A03 = storyFieldsCopy;
        Object addedStories = feedCacheChangedBuilder.A01[1];
        if (addedStories == HyperThriftBase.A04 || addedStories == null) {
          addedStories = null;
        }
        ((List) addedStories).add(feedStory);
      }
      LiveFeedClient liveFeedClient = (LiveFeedClient) ServiceLocator.get(1, 9688, feedCacheChangeNotifier.context);
      PayloadBuilder payloadBuilder = new PayloadBuilder();
      Object[] changedFields = feedCacheChangedBuilder.A01;
      Object[] changedFieldsCopy = new Object[changedFields.length];
      System.arraycopy(changedFields, 0, changedFieldsCopy, 0, changedFields.length);
      // arraycopy copies only references, so slots 0 and 1 would still be the builder's lists;
      // deepCopy gives the signal lists of its own.
      changedFieldsCopy[0] = deepCopy(changedFieldsCopy[0]);
      changedFieldsCopy[1] = deepCopy(changedFieldsCopy[1]);
      FeedCacheChanged feedCacheChanged = new FeedCacheChanged();
      feedCacheChanged.A02 = "com.facebook.livefeed.thrift.signal.FeedCacheChanged";
      feedCacheChanged.A03 = changedFieldsCopy;
      // The change goes in payload slot 5 with A00 set to 8, which build() forwards to the
      // payload.
      payloadBuilder.A00(5, feedCacheChanged);
      payloadBuilder.A00 = 8;
      liveFeedClient.sendSignal(payloadBuilder.build());
    }
  }

  @Override
  public final void onConnected() {
    // Calls made while already connected are ignored, so the marker point and the flush run once
    // per connection.
    if (!this.connected) {
      if (((QuickPerformanceLogger) ServiceLocator.get(5, 41705, this.context)).isMarkerOn(655642)) {
        ((QuickPerformanceLogger) ServiceLocator.get(5, 41705, this.context)).markerPoint(655642, "p_on_connected");
      }
      this.connected = true;
      flushChanges(this);
    }
  }

  @Override
  public final void onDataLoss(String topic, String reason) {
    commitPending();
  }

  @Override
  public final void onDisconnected(String reason) {
    commitPending();
  }
}
