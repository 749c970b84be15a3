/*
 * Builder for one FeedStory: slot 0 holds the entry id and slot 1 its value.
 */
package app.selfupdate;

import com.facebook.hyperthrift.HyperThriftBase$Builder;

public final class FeedStoryBuilder extends HyperThriftBase$Builder {
  public FeedStoryBuilder() {
    super(3);
  }
}
