/*
 * Builder that FeedCacheChangeNotifier fills, slot 0 with removed ids and slot 1 with added
 * stories.
 */
package app.selfupdate;

import com.facebook.hyperthrift.HyperThriftBase$Builder;

public final class FeedCacheChangedBuilder extends HyperThriftBase$Builder {
  public FeedCacheChangedBuilder() {
    super(2);
  }
}
